// Stand-in for Google Mobile Ads' internal zzbpp (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.zza;

public final class zzbpp {
    public static zzeqo a(zzbpq p0, zzeqo p1, zzeqo p2) {
        return () -> new zza();
    }
}
