// Stand-in for Google Mobile Ads' internal zzcwf (R8-renamed, not served): a loader built from nine graph parts; keeps nothing.
package com.google.android.gms.internal.ads;

public class zzcwf {
    public zzcwf(zzbrl p0, zzbsd p1, zzbsm p2, zzbsw p3, zzbvt p4, zzbtj p5, zzbyp p6, zzbvm p7, zzbrt p8) {
    }
}
