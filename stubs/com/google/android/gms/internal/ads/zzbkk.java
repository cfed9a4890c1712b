// Stand-in for Google Mobile Ads' internal zzbkk (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public final class zzbkk {
    public static zzeqo a(zzeqo p0, zzeqo p1, zzeqo p2) {
        return () -> new HashSet();
    }
}
