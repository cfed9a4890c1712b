/*
 * Adapts a StartApp Banner to the BannerWrapper contract: show() lays the banner out full width in
 * the given layout and starts it, and the banner's click, receive and failure callbacks go to the
 * shared listener. The banner is built from the context cast to an Activity the first time
 * hiddenBanner is read, for example inside show(). Impressions are ignored.
 */
package xyz.gl.animetl.ads.startappwrapper

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard
import xyz.gl.animetl.ads.BannerWrapper

class StartappBannerWrapper(context: Context, listener: BannerWrapper.Listener, adSize: BannerWrapper.BannerSize) : BannerWrapper(context, listener), BannerListener {

    val logTag = StartappBannerWrapper::class.java.simpleName

    override fun destroy() {
    }

    override fun show(parent: RelativeLayout) {
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        hiddenBanner.layoutParams = layoutParams
        // Clearing the parent first lets a repeated show() on the same layout re-add the banner,
        // since a View may have only one parent.
        parent.removeAllViews()
        parent.addView(hiddenBanner)
        hiddenBanner.showBanner()
    }

    // The banner is created on first use; its creation is reported to the listener right away.
    private val banner by lazy {
        Banner(context as Activity).also {
            it.setBannerListener(this)
            this.listener.onAdLoaded()
        }
    }

    val hiddenBanner: BannerStandard
        get() = this.banner

    override fun onClick(view: View) {
        listener.onBannerClick()
    }

    override fun onFailedToReceiveAd(view: View) {
        listener.onAdFailedToLoad()
        Log.wtf(logTag, "onFailedToReceiveAd: ")
    }

    override fun onImpression(view: View?) {
    }

    /**
     * This reports that an ad arrived, separately from the onAdLoaded sent when the banner is
     * built.
     */
    override fun onReceiveAd(view: View) {
        listener.onAdReceived()
        Log.wtf(logTag, "onReceiveAd: ")
    }
}
