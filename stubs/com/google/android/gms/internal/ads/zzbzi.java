// Stand-in for Google Mobile Ads' internal zzbzi (R8-renamed, not served): builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbzi {
    public static Object a(zzbyz p0) {
        return null;
    }
}
