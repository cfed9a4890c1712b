package xyz.gl.animetl.ads.startappwrapper

import android.content.Context
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.VideoListener
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import unnamed.RewardWrapper

/**
 * StartApp's rewarded video; acts as load, display and video listener, forwarding the events to the
 * wrapper's listener.
 */
class StartappRewardWrapper(context: Context, listener: RewardWrapper.Listener)
    : RewardWrapper(context, listener), VideoListener, AdEventListener, AdDisplayListener {

    private val startAppAd by lazy(RewardedStartAppAdFactory(this, context))

    override fun loadAd() {
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, this)
    }

    override fun showAd() {
        startAppAd.showAd(this)
    }

    override fun isReady(): Boolean {
        return startAppAd.isReady
    }

    override fun onVideoCompleted() {
        listener.onRewarded()
    }

    override fun adClicked(ad: Ad) {
        listener.onAdClicked()
    }

    override fun adDisplayed(ad: Ad) {
        listener.onAdOpened()
    }

    override fun adHidden(ad: Ad) {
        listener.onAdClosed()
    }

    // An ad that could not show ends like a closed one, so whoever waits for the close goes on.
    override fun adNotDisplayed(ad: Ad) {
        listener.onAdClosed()
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        listener.onAdFailedToLoad()
    }

    override fun onReceiveAd(ad: Ad) {
        listener.onAdLoaded()
    }
}
