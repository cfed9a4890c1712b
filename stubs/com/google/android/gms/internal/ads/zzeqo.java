// Stand-in for Google Mobile Ads' internal zzeqo (R8-renamed, not served) = javax.inject.Provider.
package com.google.android.gms.internal.ads;

public interface zzeqo<T> {
    T get();
}
