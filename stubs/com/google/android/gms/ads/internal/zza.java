// Stand-in for Google Mobile Ads' internal ads.internal.zza (R8-renamed, not served): a plain object of the graph.
package com.google.android.gms.ads.internal;

public class zza {
}
