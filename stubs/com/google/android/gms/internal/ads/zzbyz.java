// Stand-in for Google Mobile Ads' internal zzbyz (R8-renamed, not served): the native-ad module; a() hands back the web view it holds.
package com.google.android.gms.internal.ads;

public class zzbyz {
    public final zzbeb webView = new zzbeb();

    public zzbeb a() {
        return webView;
    }
}
