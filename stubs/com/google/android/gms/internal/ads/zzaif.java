// Stand-in for Google Mobile Ads' internal zzaif (R8-renamed, not served): the handler of a web view's GMSG message.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzaif {
    void a(Object webView, Map params);
}
