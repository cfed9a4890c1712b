// Stand-in for Google Mobile Ads' internal zzbqd (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbqd {
    public static zzeqo a(zzbps p0, zzeqo p1) {
        return () -> new zzbya();
    }
}
