package xyz.gl.animetl.ads

import android.content.Context
import unnamed.AdsPolicy
import unnamed.InterstitialWrapper
import xyz.gl.animetl.ads.startappwrapper.StartappInterstitialWrapper

/**
 * An interstitial over the networks of an ad config: load() tries them in order until one loads,
 * and reports onAdFailedToLoad to the listener only when none is left.
 */
class XyzInterstitial(private val context: Context) {

    private var listener: InterstitialWrapper.Listener? = null
    private var networks: List<AdNetwork> = emptyList()
    private var index = 0
    private var wrapper: InterstitialWrapper? = null

    // The JSON ad config, e.g. AppConfig.adConfigStartApp.
    fun setConfig(json: String) {
        networks = AdNetwork.parse(json)
    }

    fun setListener(listener: InterstitialWrapper.Listener?) {
        this.listener = listener
    }

    fun load() {
        loadAt(0)
    }

    fun isLoaded(): Boolean = wrapper?.isReady() == true

    // Does nothing unless an ad has loaded.
    fun show() {
        if (isLoaded()) {
            wrapper?.showAd()
        }
    }

    private fun loadAt(position: Int) {
        index = position
        wrapper = null
        if (position >= networks.size) {
            listener?.onAdFailedToLoad()
            return
        }
        val next = createWrapper(networks[position], WrapperListener(position))
        if (next == null) {
            loadAt(position + 1)
        } else {
            wrapper = next
            next.loadAd()
        }
    }

    // Networks without an interstitial here are passed over.
    private fun createWrapper(network: AdNetwork, listener: InterstitialWrapper.Listener): InterstitialWrapper? =
        when (network.network) {
            AdNetwork.STARTAPP -> StartappInterstitialWrapper(context, listener)
            else -> null
        }

    // Hands one network's events on; a network that has been left behind is no longer heard.
    private inner class WrapperListener(private val position: Int) : InterstitialWrapper.Listener {
        private val current get() = position == index

        override fun onAdClicked() {
            if (current) listener?.onAdClicked()
        }

        override fun onAdDisplayed() {
            if (!current) return
            AdsPolicy.markAdShown()
            listener?.onAdDisplayed()
        }

        override fun onAdClosed() {
            if (current) listener?.onAdClosed()
        }

        override fun onAdFailedToLoad() {
            if (current) loadAt(position + 1)
        }

        override fun onAdLoaded() {
            if (current) listener?.onAdLoaded()
        }
    }
}
