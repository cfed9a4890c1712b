// Stand-in for Google Mobile Ads' internal zzcib (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzcib {
    public static zzeqo a(zzeqo p0, zzeqo p1, zzeqo p2, zzeqo p3, zzeqo p4, zzeqo p5, zzeqo p6, zzeqo p7, zzeqo p8, zzeqo p9, zzeqo p10, zzeqo p11, zzeqo p12, zzeqo p13, zzeqo p14, zzeqo p15, zzeqo p16) {
        return () -> new zzchs();
    }
}
