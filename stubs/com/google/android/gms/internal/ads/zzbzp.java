// Stand-in for Google Mobile Ads' internal zzbzp (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

import java.util.HashSet;

public final class zzbzp {
    public static zzeqo a(zzeqo p0) {
        return () -> new HashSet();
    }
}
