// Stand-in for Google Mobile Ads' R8-renamed "create remotely, else locally" task (not served): the three
// ways a subclass creates its object.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzxy;

public abstract class RemoteCallTask {
    public abstract Object createLocalFallback();

    public abstract Object invokeClientApi(zzxy clientApi) throws RemoteException;

    public abstract Object createRemote() throws RemoteException;
}
