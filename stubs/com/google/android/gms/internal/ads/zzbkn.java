// Stand-in for Google Mobile Ads' internal zzbkn (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public final class zzbkn {
    public static zzeqo a(zzeqo p0) {
        return () -> new JSONObject();
    }
}
