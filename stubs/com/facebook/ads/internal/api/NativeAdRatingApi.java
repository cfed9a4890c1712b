// Stand-in for Audience Network's native-ad star rating API.
package com.facebook.ads.internal.api;

public interface NativeAdRatingApi {
    double getValue();

    double getScale();
}
