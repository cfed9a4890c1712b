// Stand-in for Google Mobile Ads' internal zzbol (R8-renamed, not served): builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbol {
    public static Object b(zzboj p0) {
        return null;
    }
}
