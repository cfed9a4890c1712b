// Stand-in for Google Mobile Ads' internal zzbeb (R8-renamed, not served): the ad web view; as none is
// built, destroying it frees nothing.
package com.google.android.gms.internal.ads;

public class zzbeb {
    public void destroy() {
    }
}
