// Stand-in for Google Mobile Ads' internal zzbzt (R8-renamed, not served): builds a plain stand-in.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbzt {
    public static zzbyy a(zzbnw p0, Context p1, zzbeb p2, zzbxo p3, Object p4, zzboq p5, zzdtm p6, zzbrt p7) {
        return new zzbyy();
    }
}
