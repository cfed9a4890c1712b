/*
 * Holds a client, context, ad size and ad unit id and gives RemoteCallTask three creation paths.
 * The local fallback passes the context and the tag "search" to zzwc.l and returns a new zzaac.
 * The zzxy call wraps the context with ObjectWrapper and adds a fixed integer. The remote path
 * goes through zzwc.d on the stored client.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzaac;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzwc;
import com.google.android.gms.internal.ads.zzxy;

public final class AdSearchCreator extends RemoteCallTask {
    public final zzwc client;

    public final Context context;

    public final zzvs adSize;

    public final String adUnitId;

    public AdSearchCreator(zzwc zzwc, Context context, zzvs zzvs, String str) {
        super();

        this.client = zzwc;

        this.context = context;
        this.adSize = zzvs;
        this.adUnitId = str;
    }

    @Override
    public final Object createLocalFallback() {
        zzwc.l(this.context, "search");

        return new zzaac();
    }

    @Override
    public final Object invokeClientApi(zzxy zzxy) throws RemoteException {
        return zzxy.zza(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, 204204000);
    }

    @Override
    public final Object createRemote() throws RemoteException {
        return zzwc.d(this.client).c(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
