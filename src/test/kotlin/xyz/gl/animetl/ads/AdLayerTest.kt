/*
 * Checks the ad and billing helpers under Robolectric, where no ad network fills and billing holds
 * no purchases. The tests cover the fallback across configured interstitial networks, the time
 * limit that decides whether a rewarded ad plays before an action, and a purchase that ends
 * unpaid. AdsPolicy's last-shown time, stored through Hawk, is the state the rewarded tests read
 * and reset.
 */
package xyz.gl.animetl.ads

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AdsPolicy
import unnamed.AppConfig
import unnamed.BillingHelper
import unnamed.InterstitialWrapper
import unnamed.RewardCallback
import unnamed.RewardWrapper
import unnamed.RewardedAdsHelper
import xyz.gl.animetl.view.home.MovieTabAction

@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun interstitialTriesEveryNetworkThenReportsTheFailure() {
        val events = mutableListOf<String>()
        val ad = XyzInterstitial(ctx)
        // An unknown network name and two startapp entries, none of which loads here.
        ad.setConfig("""[{"network":"nowhere"},{"network":"startapp"},{"network":"startapp"}]""")
        ad.setListener(object : InterstitialWrapper.Listener {
            override fun onAdClicked() { events += "clicked" }
            override fun onAdDisplayed() { events += "displayed" }
            override fun onAdClosed() { events += "closed" }
            override fun onAdFailedToLoad() { events += "failed" }
            override fun onAdLoaded() { events += "loaded" }
        })
        ad.load()

        // One failed event is reported for the whole chain, with no loaded or displayed event.
        assertEquals(listOf("failed"), events)
        assertFalse(ad.isLoaded())
    }

    @Test
    fun rewardedAdShowsOnlyAfterTheTimeLimit() {
        val helper = RewardedAdsHelper.getInstance(ctx)
        var shown = 0
        var actions = 0
        // A wrapper that is always ready. When shown, it plays open, reward and close in that
        // order on the helper's listener.
        helper.wrapper = object : RewardWrapper(ctx, helper) {
            override fun loadAd() {}
            override fun isReady() = true
            override fun showAd() {
                shown++
                listener.onAdOpened()
                listener.onRewarded()
                listener.onAdClosed()
            }
        }
        val action = object : RewardCallback { override fun onRewarded() { actions++ } }

        // Marks an ad as shown just now, so the 60 s limit below has not passed.
        AdsPolicy.markAdShown()
        // The action still runs, once, but no ad is shown.
        helper.showRewarded(60_000L, action)
        assertEquals(0, shown)
        assertEquals(1, actions)

        // Sets the stored last-shown time to 0, so the limit has long passed.
        Hawk.put("last_ad_shown_time", 0L)
        helper.showRewarded(60_000L, action)
        // This time the ad plays, its reward runs the action, and the last-shown time moves to
        // now.
        assertEquals(1, shown)
        assertEquals(2, actions)
        assertTrue(System.currentTimeMillis() - AdsPolicy.getLastAdShownTime() < 60_000L)
    }

    @Test
    fun tabActionRunsWithoutAnAdWhenNoNetworkFills() {
        AppConfig.loadJson("""{"ad_config_end_play":[{"network":"startapp"}]}""")
        val helper = RewardedAdsHelper.getInstance(ctx)
        helper.loadAd()

        // startapp fills nothing here, so no reward becomes ready and the last-shown time stays 0.
        helper.showRewarded(AppConfig.actionAdsTimeLimit, MovieTabAction)

        assertFalse(helper.isRewardReady())
        assertEquals(0L, AdsPolicy.getLastAdShownTime())
    }

    @Test
    fun billingHoldsNoPurchaseAndBuyingEndsUnpaid() {
        val billing = BillingHelper.getInstance(ctx)
        var result: Purchase? = null
        var done = false
        // The callback is expected to have run, with a null purchase, by the time purchase
        // returns.
        billing.purchase(Robolectric.setupActivity(Activity::class.java), "lifetime") { result = it; done = true }

        assertNull(billing.getPurchase("lifetime"))
        assertTrue(done)
        assertNull(result)
    }
}
