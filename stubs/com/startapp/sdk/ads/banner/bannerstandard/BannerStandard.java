// Stand-in for the StartApp SDK's com.startapp.sdk.ads.banner.bannerstandard.BannerStandard (not served).
// Plain: a banner never fills, so showing it reports a failure to its listener and it stays empty.
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.BannerListener;

public class BannerStandard extends RelativeLayout {
    private BannerListener listener;

    public BannerStandard(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void showBanner() {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }
}
