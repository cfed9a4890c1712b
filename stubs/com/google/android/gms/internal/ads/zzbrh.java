// Stand-in for Google Mobile Ads' internal zzbrh (R8-renamed, not served): a reporter of one request; keeps nothing.
package com.google.android.gms.internal.ads;

public class zzbrh {
    public zzbrh(zzdmw p0, Object p1, zzcrq p2) {
    }
}
