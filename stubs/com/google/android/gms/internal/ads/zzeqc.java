// Stand-in for Google Mobile Ads' internal zzeqc (R8-renamed, not served) = dagger DoubleCheck: the wrapped provider is asked once, its value kept.
package com.google.android.gms.internal.ads;

public final class zzeqc<T> implements zzeqo<T> {
    private final zzeqo<T> provider;
    private boolean done;
    private T value;

    private zzeqc(zzeqo<T> provider) {
        this.provider = provider;
    }

    public static <T> zzeqo<T> a(zzeqo<T> provider) {
        return provider instanceof zzeqc ? provider : new zzeqc<T>(provider);
    }

    @Override
    public synchronized T get() {
        if (!done) {
            value = provider.get();
            done = true;
        }
        return value;
    }
}
