// Stand-in for Google Mobile Ads' internal zzbsn (R8-renamed, not served): a factory of the graph: its provider builds a plain stand-in.
package com.google.android.gms.internal.ads;

public final class zzbsn {
    public static zzeqo a(zzeqo p0) {
        return () -> new zzbsg();
    }
}
