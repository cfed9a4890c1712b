package unnamed

import android.content.Context

/**
 * One ad network's rewarded ad, as RewardedAdsHelper drives it: load, show when ready.
 * Its events go to the listener it was built with.
 */
abstract class RewardWrapper(val context: Context, val listener: Listener) {

    abstract fun loadAd()

    abstract fun showAd()

    abstract fun isReady(): Boolean

    interface Listener : RewardedAds.Listener {
        fun onAdFailedToLoad()
    }
}
