// Stand-in for Google Mobile Ads' internal zzbqg (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbqg {
    public static zzeqo a(zzbps p0, zzeqo p1) {
        return () -> new zzbya();
    }
}
