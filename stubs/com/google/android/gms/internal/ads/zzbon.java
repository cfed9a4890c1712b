// Stand-in for Google Mobile Ads' internal zzbon (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbon {
    public static zzeqo a(zzboj p0) {
        return () -> new zzdnl();
    }

    public static zzdnl b(zzboj p0) {
        return new zzdnl();
    }
}
