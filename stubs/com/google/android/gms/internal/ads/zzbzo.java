// Stand-in for Google Mobile Ads' internal zzbzo (R8-renamed, not served): builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbzo {
    public static zzbya a(zzbyz p0, zzcam p1) {
        return new zzbya();
    }
}
