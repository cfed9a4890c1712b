// Stand-in for Google Mobile Ads' internal zzdxa (R8-renamed, not served) = Guava ImmutableCollection.Builder: c() and b() each add one item.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public abstract class zzdxa {
    final List<Object> items;

    zzdxa(int expectedSize) {
        items = new ArrayList<Object>(expectedSize);
    }

    public zzdxa c(Object item) {
        items.add(item);
        return this;
    }

    public zzdxa b(Object item) {
        items.add(item);
        return this;
    }
}
