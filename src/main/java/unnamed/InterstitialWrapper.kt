package unnamed

import android.content.Context

/**
 * One ad network's interstitial, as XyzInterstitial drives it: load, show when ready, close.
 * Its events go to the listener it was built with.
 */
abstract class InterstitialWrapper(val context: Context, val listener: Listener) {

    abstract fun loadAd()

    abstract fun showAd()

    abstract fun close()

    abstract fun isReady(): Boolean

    interface Listener {
        fun onAdClicked()

        fun onAdDisplayed()

        fun onAdClosed()

        fun onAdFailedToLoad()

        fun onAdLoaded()
    }
}
