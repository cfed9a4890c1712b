// Stand-in for Google Mobile Ads' internal overlay.zzq (R8-renamed, not served): a listener type of the graph.
package com.google.android.gms.ads.internal.overlay;

public class zzq {
}
