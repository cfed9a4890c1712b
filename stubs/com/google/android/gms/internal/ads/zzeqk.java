// Stand-in for Google Mobile Ads' internal zzeqk (R8-renamed, not served) = dagger SetFactory: a set of what its element providers and set providers give.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class zzeqk<T> implements zzeqo<Set<T>> {
    /** The counts the builder was sized with, and the providers it was given. */
    public final int individualCount;
    public final int collectionCount;
    public final List<zzeqo> individualProviders;
    public final List<zzeqo> collectionProviders;

    zzeqk(int individualCount, int collectionCount, List<zzeqo> individualProviders, List<zzeqo> collectionProviders) {
        this.individualCount = individualCount;
        this.collectionCount = collectionCount;
        this.individualProviders = individualProviders;
        this.collectionProviders = collectionProviders;
    }

    public static <T> zzeqm<T> a(int individualCount, int collectionCount) {
        return new zzeqm<T>(individualCount, collectionCount);
    }

    @Override
    public Set<T> get() {
        Set<T> set = new LinkedHashSet<T>();
        for (zzeqo p : individualProviders) {
            set.add((T) p.get());
        }
        for (zzeqo p : collectionProviders) {
            set.addAll((Collection<T>) p.get());
        }
        return set;
    }
}
