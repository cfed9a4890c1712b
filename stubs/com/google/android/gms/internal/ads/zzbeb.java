// Stand-in for Google Mobile Ads' internal zzbeb (R8-renamed, not served): the ad web view; destroying it frees nothing, as none is built.
package com.google.android.gms.internal.ads;

public class zzbeb {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
