// Stand-in for Google Mobile Ads' internal zzbzq (R8-renamed, not served): builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbzq {
    public static zzbya a(zzbyz p0, zzbql p1) {
        return new zzbya();
    }
}
