package xyz.gl.animetl.ads

import android.content.Context
import android.widget.RelativeLayout

/**
 * One ad network's banner, shown inside a parent layout. Its events go to the listener it was built
 * with.
 */
abstract class BannerWrapper(val context: Context, val listener: Listener) {

    abstract fun show(parent: RelativeLayout)

    open fun destroy() {
    }

    interface Listener {
        fun onAdLoaded()

        fun onAdFailedToLoad()

        fun onBannerClick()

        fun onAdReceived()
    }

    enum class BannerSize {
        SMALL
    }
}
