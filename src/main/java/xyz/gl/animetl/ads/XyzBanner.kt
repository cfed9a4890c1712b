package xyz.gl.animetl.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.RelativeLayout
import xyz.gl.animetl.ads.startappwrapper.StartappBannerWrapper
import xyz.gl.animetl.ads.unitywrapper.UnityBannerWrapper

/**
 * A banner slot over the networks of an ad config: loadAd() shows them in order inside this layout,
 * moving on when one fails, and is left empty when none is left. It must sit in an activity's layout.
 */
class XyzBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : RelativeLayout(context, attrs), BannerWrapper.Listener {

    private var networks: List<AdNetwork> = emptyList()
    private var size = BannerWrapper.BannerSize.SMALL
    private var index = 0
    private var wrapper: BannerWrapper? = null

    // The JSON ad config, e.g. AppConfig.bannerConfigPlayer.
    fun setConfig(json: String) {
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
        destroy()
        index = position
        if (position >= networks.size) {
            return
        }
        val network = networks[position]
        val next = when (network.network) {
            AdNetwork.STARTAPP -> StartappBannerWrapper(activity(), this, size)
            AdNetwork.UNITY -> UnityBannerWrapper(activity(), this, network.id)
            else -> null
        }
        if (next == null) {
            loadAt(position + 1)
        } else {
            wrapper = next
            next.show(this)
        }
    }

    // The wrappers need the activity itself, which a themed context only wraps.
    private fun activity(): Activity {
        var c = context
        while (c !is Activity) {
            c = (c as ContextWrapper).baseContext
        }
        return c
    }

    override fun onAdFailedToLoad() {
        loadAt(index + 1)
    }

    override fun onAdLoaded() {
    }

    override fun onBannerClick() {
    }

    override fun onAdReceived() {
    }
}
