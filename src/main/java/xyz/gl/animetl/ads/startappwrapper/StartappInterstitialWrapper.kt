/*
 * Adapts a StartApp interstitial to the InterstitialWrapper contract: loadAd, showAd, close and
 * isReady all go to one lazily built StartAppAd, and the wrapper passes itself as both load and
 * display listener. StartApp's callbacks become the shared listener's loaded, failed, displayed,
 * clicked and closed events, while adNotDisplayed reports nothing.
 */
package xyz.gl.animetl.ads.startappwrapper

import android.content.Context
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import unnamed.InterstitialWrapper

class StartappInterstitialWrapper(context: Context, listener: InterstitialWrapper.Listener)
    : InterstitialWrapper(context, listener), AdEventListener, AdDisplayListener {

    /**
     * Built on first use, so even isReady() or close() before any load creates the StartAppAd.
     */
    private val startAppAd by lazy {
        StartAppAd(context)
    }

    override fun loadAd() {
        startAppAd.loadAd(this)
    }

    override fun showAd() {
        startAppAd.showAd(this)
    }

    override fun close() {
        startAppAd.close()
    }

    override fun isReady(): Boolean {
        return startAppAd.isReady
    }

    override fun adClicked(ad: Ad) {
        listener.onAdClicked()
    }

    override fun adDisplayed(ad: Ad) {
        listener.onAdDisplayed()
    }

    /**
     * Hiding the ad is the only path in this class that reports onAdClosed.
     */
    override fun adHidden(ad: Ad) {
        listener.onAdClosed()
    }

    override fun adNotDisplayed(ad: Ad) {
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        listener.onAdFailedToLoad()
    }

    override fun onReceiveAd(ad: Ad) {
        listener.onAdLoaded()
    }

}
