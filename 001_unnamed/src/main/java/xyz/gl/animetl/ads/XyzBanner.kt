package xyz.gl.animetl.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import xyz.gl.animetl.ads.startappwrapper.StartappBannerWrapper
import xyz.gl.animetl.ads.unitywrapper.UnityBannerWrapper

/**
 * A banner slot over the networks of an ad config: loadAd() tries them in order until one fills the
 * slot; with none left the slot is hidden.
 */
class XyzBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private var networks: List<AdNetwork> = emptyList()
    private var size = BannerWrapper.BannerSize.SMALL
    private var index = 0
    private var wrapper: BannerWrapper? = null

    // The JSON ad config, e.g. AppConfig.bannerConfigPlayer.
    fun setAdUnitId(json: String) {
        networks = AdNetwork.parse(json)
    }

    fun setSize(size: BannerWrapper.BannerSize) {
        this.size = size
    }

    fun loadAd() {
        loadAt(0)
    }

    fun destroy() {
        wrapper?.destroy()
        wrapper = null
        removeAllViews()
    }

    private fun loadAt(position: Int) {
        index = position
        wrapper?.destroy()
        wrapper = null
        removeAllViews()
        if (position >= networks.size) {
            visibility = View.GONE
            return
        }
        val next = createWrapper(networks[position], WrapperListener(position))
        if (next == null) {
            loadAt(position + 1)
        } else {
            wrapper = next
            next.show(this)
        }
    }

    // Networks without a banner here are passed over.
    private fun createWrapper(network: AdNetwork, listener: BannerWrapper.Listener): BannerWrapper? =
        when (network.network) {
            AdNetwork.STARTAPP -> StartappBannerWrapper(context, listener, size)
            AdNetwork.UNITY -> UnityBannerWrapper(context, listener, network.id)
            else -> null
        }

    // Hands one network's events on; a network that has been left behind is no longer heard.
    private inner class WrapperListener(private val position: Int) : BannerWrapper.Listener {
        override fun onAdLoaded() {
            if (position == index) visibility = View.VISIBLE
        }

        override fun onAdFailedToLoad() {
            if (position == index) post { loadAt(position + 1) }
        }

        override fun onBannerClick() {
        }

        override fun onAdReceived() {
        }
    }
}
