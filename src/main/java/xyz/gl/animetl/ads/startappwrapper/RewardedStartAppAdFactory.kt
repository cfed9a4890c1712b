/*
 * Each call builds a new StartAppAd with the shared reward wrapper set as its video listener.
 */
package xyz.gl.animetl.ads.startappwrapper

import android.content.Context
import com.startapp.sdk.adsbase.StartAppAd

class RewardedStartAppAdFactory(private val wrapper: StartappRewardWrapper, private val context: Context) : () -> StartAppAd {

    override fun invoke(): StartAppAd {
        return StartAppAd(context).also { it.setVideoListener(wrapper) }
    }
}
