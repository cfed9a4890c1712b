// Stand-in for Google Mobile Ads' internal zzdxj (R8-renamed, not served) = Guava ImmutableList.Builder: f() builds the list.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class zzdxj extends zzdxa {
    zzdxj(int expectedSize) {
        super(expectedSize);
    }

    public zzdxg f() {
        return new zzdxg(new ArrayList<Object>(items));
    }
}
