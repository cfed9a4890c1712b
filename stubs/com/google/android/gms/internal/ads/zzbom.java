// Stand-in for Google Mobile Ads' internal zzbom (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbom {
    public static zzeqo a(zzboj p0) {
        return () -> new zzdmw();
    }

    public static zzdmw b(zzboj p0) {
        return new zzdmw();
    }
}
