// Stand-in for Google Mobile Ads' internal zzbjr (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbjr {
    public static zzeqo a(zzeqo p0, zzeqo p1, zzeqo p2, zzeqo p3, zzeqo p4, zzeqo p5, zzeqo p6, zzeqo p7, zzeqo p8, zzeqo p9, zzeqo p10) {
        return () -> new zzbjq();
    }
}
