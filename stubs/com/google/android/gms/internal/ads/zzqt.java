// Stand-in for Google Mobile Ads' internal zzqt (R8-renamed, not served): a plain object of the graph, no members.
package com.google.android.gms.internal.ads;

public class zzqt {
}
