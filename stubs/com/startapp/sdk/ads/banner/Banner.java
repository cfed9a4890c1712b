// Stand-in for the StartApp SDK's com.startapp.sdk.ads.banner.Banner (not served).
package com.startapp.sdk.ads.banner;

import android.app.Activity;

import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

public class Banner extends BannerStandard {
    public Banner(Activity activity) {
        super(activity);
    }
}
