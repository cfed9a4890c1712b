// Stand-in for Google Mobile Ads' internal zzboo (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzboo {
    public static zzeqo a(zzboj p0) {
        return () -> new zzdnb();
    }
}
