// Stand-in for Google Mobile Ads' internal zzbka (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbka {
    public static zzeqo a(zzeqo p0, zzeqo p1) {
        return () -> new zzbjx();
    }
}
