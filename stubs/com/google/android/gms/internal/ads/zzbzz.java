// Stand-in for Google Mobile Ads' internal zzbzz (R8-renamed, not served): a provider of a graph input; it gives nothing.
package com.google.android.gms.internal.ads;

public final class zzbzz {
    public static zzeqo a() {
        return () -> null;
    }
}
