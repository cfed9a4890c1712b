// Stand-in for Google Mobile Ads' internal zzbzr (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbzr {
    public static zzeqo a(zzbyz p0) {
        return () -> null;
    }
}
