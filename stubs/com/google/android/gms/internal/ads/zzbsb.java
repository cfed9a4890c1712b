// Stand-in for Google Mobile Ads' internal zzbsb (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbsb {
    public static zzeqo a(zzeqo p0, zzeqk p1, zzeqo p2) {
        return () -> new zzbrt();
    }
}
