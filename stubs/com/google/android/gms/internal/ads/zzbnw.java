// Stand-in for Google Mobile Ads' internal zzbnw (R8-renamed, not served): the ad components of one request; keeps nothing.
package com.google.android.gms.internal.ads;

public class zzbnw {
    public zzbnw(zzdnl p0, zzdmw p1, zzbsg p2, zzbsw p3, Object p4, zzbrh p5, zzbud p6) {
    }
}
