// Stand-in for Google Mobile Ads' internal zzxy (R8-renamed, not served): the ClientApi binder interface.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzxy {
    Object zza(IObjectWrapper context, zzvs adSize, String adUnitId, int clientVersion) throws RemoteException;
}
