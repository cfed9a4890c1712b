package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import xyz.gl.animetl.ads.AdNetwork
import xyz.gl.animetl.ads.startappwrapper.StartappRewardWrapper

/**
 * The app's one rewarded ad, over the networks of AppConfig.adConfigEndPlay: loadAd() tries them in
 * order until one loads. Each ad shown is marked in AdsPolicy, and the next one is loaded when it
 * closes.
 */
class RewardedAdsHelper private constructor(private val context: Context) : RewardWrapper.Listener {

    private var listener: RewardedAds.Listener? = null
    private var callback: RewardCallback? = null
    private var opened = false
    private var networks: List<AdNetwork> = emptyList()
    private var index = 0

    @VisibleForTesting
    var wrapper: RewardWrapper? = null

    fun setListener(listener: RewardedAds.Listener?) {
        this.listener = listener
    }

    fun loadAd() {
        networks = AdNetwork.parse(AppConfig.adConfigEndPlay)
        loadAt(0)
    }

    fun isRewardReady(): Boolean = wrapper?.isReady() == true

    // Does nothing unless an ad has loaded.
    fun show() {
        if (isRewardReady()) {
            wrapper?.showAd()
        }
    }

    /**
     * Shows the ad in front of an action when one is ready and more than timeLimitMs have passed since
     * the last ad; the action then runs when the user is rewarded. Otherwise it runs at once.
     */
    fun showRewarded(timeLimitMs: Long, callback: RewardCallback) {
        val due = System.currentTimeMillis() - AdsPolicy.getLastAdShownTime() > timeLimitMs
        if (due && isRewardReady()) {
            this.callback = callback
            opened = false
            show()
        } else {
            callback.onRewarded()
        }
    }

    private fun loadAt(position: Int) {
        index = position
        wrapper = null
        if (position >= networks.size) {
            return
        }
        val next = createWrapper(networks[position])
        if (next == null) {
            loadAt(position + 1)
        } else {
            wrapper = next
            next.loadAd()
        }
    }

    // Networks without a rewarded ad here are passed over.
    private fun createWrapper(network: AdNetwork): RewardWrapper? =
        when (network.network) {
            AdNetwork.STARTAPP -> StartappRewardWrapper(context, this)
            else -> null
        }

    override fun onAdFailedToLoad() {
        loadAt(index + 1)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }

    override fun onAdOpened() {
        opened = true
        AdsPolicy.markAdShown()
        listener?.onAdOpened()
    }

    override fun onRewarded() {
        callback?.onRewarded()
        callback = null
        listener?.onRewarded()
    }

    override fun onAdClicked() {
        listener?.onAdClicked()
    }

    // An ad closed without a reward drops its action; one that never showed lets the action run.
    override fun onAdClosed() {
        if (!opened) callback?.onRewarded()
        callback = null
        listener?.onAdClosed()
        loadAd()
    }

    companion object {
        // Holds the application context only.
        @SuppressLint("StaticFieldLeak")
        private var instance: RewardedAdsHelper? = null

        @JvmStatic
        fun getInstance(context: Context): RewardedAdsHelper =
            instance ?: RewardedAdsHelper(context.applicationContext).also { instance = it }
    }
}
