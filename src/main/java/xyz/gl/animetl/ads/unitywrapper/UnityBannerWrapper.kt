/*
 * Adapts a Unity Ads BannerView to the BannerWrapper contract and forwards its loaded, failed and
 * click callbacks to the shared listener. The view is built lazily at a fixed 320x50 size with the
 * given ad id, which needs an Activity context, and show() attaches it to the layout before
 * starting the load.
 */
package xyz.gl.animetl.ads.unitywrapper

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import unnamed.ErrorLogger
import xyz.gl.animetl.ads.BannerWrapper

class UnityBannerWrapper(context: Context, listener: BannerWrapper.Listener, adId: String)
    : BannerWrapper(context, listener), BannerView.IListener {

    /**
     * Reading bannerView here builds it if show() never ran, so destroy can create a view only to
     * destroy it.
     */
    override fun destroy() {
        bannerView.destroy()
        super.destroy()
    }

    override fun show(parent: RelativeLayout) {
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        bannerView.layoutParams = layoutParams
        parent.removeAllViews()
        parent.addView(bannerView)
        try {
            bannerView.load()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private val bannerView by lazy {
        BannerView(context as Activity, adId, UnityBannerSize(320, 50)).also { it.listener = this }
    }

    override fun onBannerClick(view: BannerView?) {
        listener.onBannerClick()
    }

    override fun onBannerFailedToLoad(view: BannerView?, errorInfo: BannerErrorInfo?) {
        listener.onAdFailedToLoad()
    }

    override fun onBannerLeftApplication(view: BannerView?) {
    }

    override fun onBannerLoaded(view: BannerView?) {
        listener.onAdLoaded()
    }

}
