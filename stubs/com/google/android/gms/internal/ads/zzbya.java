// Stand-in for Google Mobile Ads' internal zzbya (R8-renamed, not served): a listener entry of the graph's sets.
package com.google.android.gms.internal.ads;

public class zzbya<T> {
}
