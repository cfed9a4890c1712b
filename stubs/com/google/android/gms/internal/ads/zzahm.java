// Stand-in for Google Mobile Ads' internal zzahm (R8-renamed, not served): GMSG handling; with no ad web view it does nothing.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class zzahm {
    public static void d(zzbfm webView, Map params) {
    }
}
