// Stand-in for Google Mobile Ads' internal zzbqb (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbqb {
    public static zzeqo a(zzeqo p0, zzeqo p1, zzeqo p2) {
        return () -> new zzbya();
    }
}
