// Stand-in for Google Mobile Ads' internal zzeqm (R8-renamed, not served) = dagger SetFactory.Builder: a() adds an element provider, b() a set provider.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class zzeqm<T> {
    private final int individualCount;
    private final int collectionCount;
    private final List<zzeqo> individual;
    private final List<zzeqo> collection;

    zzeqm(int individualCount, int collectionCount) {
        this.individualCount = individualCount;
        this.collectionCount = collectionCount;
        this.individual = new ArrayList<zzeqo>(individualCount);
        this.collection = new ArrayList<zzeqo>(collectionCount);
    }

    public zzeqm<T> a(zzeqo provider) {
        individual.add(provider);
        return this;
    }

    public zzeqm<T> b(zzeqo provider) {
        collection.add(provider);
        return this;
    }

    public zzeqk<T> c() {
        return new zzeqk<T>(individualCount, collectionCount, individual, collection);
    }
}
