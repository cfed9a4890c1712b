// Stand-in for the StartApp SDK's com.startapp.sdk.ads.banner.BannerListener (not served).
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
