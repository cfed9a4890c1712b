// Stand-in for Google Mobile Ads' internal zzbzs (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbzs {
    public static zzeqo a(zzbyz p0, zzeqo p1) {
        return () -> new zzbya();
    }
}
