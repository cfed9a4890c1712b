// Stand-in for Google Mobile Ads' internal zzbzm (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public final class zzbzm {
    public static zzeqo a(zzbyz p0, zzeqo p1) {
        return () -> new HashSet();
    }
}
