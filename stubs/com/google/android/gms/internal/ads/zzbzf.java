// Stand-in for Google Mobile Ads' internal zzbzf (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbzf {
    public static zzeqo a(zzbyz p0, zzeqo p1, zzeqo p2, zzeqo p3, zzeqo p4) {
        return () -> new zzbya();
    }
}
