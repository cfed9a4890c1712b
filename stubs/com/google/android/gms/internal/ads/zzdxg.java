// Stand-in for Google Mobile Ads' internal zzdxg (R8-renamed, not served) = Guava ImmutableList: holds the items its builder was given.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.List;

public class zzdxg {
    public final List<Object> items;

    zzdxg(List<Object> items) {
        this.items = Collections.unmodifiableList(items);
    }

    public static zzdxa zzes(int expectedSize) {
        return new zzdxj(expectedSize);
    }
}
