// Stand-in for Google Mobile Ads' internal zzbxo (R8-renamed, not served): holds the list it is given.
package com.google.android.gms.internal.ads;

public class zzbxo {
    public final zzdxg list;

    public zzbxo(zzdxg list) {
        this.list = list;
    }
}
