// Stand-in for Google Mobile Ads' internal zzwc (R8-renamed, not served): the client-API helper; no remote ad service answers, so c() creates nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

public class zzwc {
    public static void l(Context context, String adType) {
    }

    public static zzwc d(zzwc client) {
        return client;
    }

    public Object c(Context context, zzvs adSize, String adUnitId, Object adapter, int kind) throws RemoteException {
        return null;
    }
}
