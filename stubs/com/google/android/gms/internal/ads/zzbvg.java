// Stand-in for Google Mobile Ads' internal zzbvg (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbvg {
    public static zzeqo a() {
        return () -> new zzbud();
    }
}
