// Stand-in for the StartApp SDK's com.startapp.sdk.adsbase.StartAppAd (not served). Plain: an ad never
// fills, so loading reports a failure to the listener given and showing reports nothing displayed.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { REWARDED_VIDEO }

    public StartAppAd(Context context) {
    }

    public boolean loadAd(AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
        return false;
    }

    public boolean loadAd(AdMode mode, AdEventListener listener) {
        return loadAd(listener);
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }

    public void close() {
    }

    public boolean isReady() {
        return false;
    }

    public void setVideoListener(VideoListener listener) {
    }
}
