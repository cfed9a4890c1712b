/*
 * Home screen of the app. onCreate inflates the layout first because every setup helper looks its
 * views up with findViewById. It then wires the premium button, the search button and the
 * bottom-bar navigation, may show a startup interstitial, the rating prompt and an update check,
 * and schedules the push job. The bottom bar switches among four root fragments held by a
 * FragNavController. Each switch retitles the toolbar, sets its scroll behaviour and may show a
 * rewarded ad gated by the same consent, region and VIP checks from AdsPolicy used elsewhere in
 * the activity.
 */
package xyz.gl.animetl.view.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.tasks.OnSuccessListener
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.roughike.bottombar.BottomBar
import com.roughike.bottombar.OnTabSelectListener
import hotchemi.android.rate.AppRate
import hotchemi.android.rate.OnClickButtonListener

import unnamed.AdsPolicy
import unnamed.AppConfig
import unnamed.BillingHelper
import unnamed.DeviceUtils
import unnamed.FavoritesFragment
import unnamed.InterstitialWrapper
import unnamed.MovieFragment
import unnamed.NetworkUtils
import unnamed.RankFragment
import unnamed.RewardedAdsHelper
import unnamed.ScrollAwareFragment

import xyz.gl.animetl.R
import xyz.gl.animetl.ads.XyzInterstitial
import xyz.gl.animetl.job.PushNewMovieJob
import xyz.gl.animetl.view.BaseActivity
import xyz.gl.animetl.view.DonateActivity
import xyz.gl.animetl.view.SearchActivity
import xyz.gl.animetl.view.UpgradeVipActivity
import xyz.gl.animetl.view.widget.TextViewSmoothSwitch

class MainActivity : BaseActivity() {
  /**
   * Bottom-bar position selected first, taken from the "start_tab" extra (default 0); it must be
   * set before setupNavigation reads it.
   */
  var startTab: Int = 0

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    RewardedAdsHelper.getInstance(this).loadAd()
    startTab = intent.getIntExtra("start_tab", 0)
    // Must come before the helpers below, which all find views in this layout.
    setContentView(R.layout.activity_main)
    updatePremiumButton()
    setupSearchButton()
    setupNavigation(savedInstanceState)
    showAdIfDue()
    showRateDialog()
    checkForAppUpdate()
    // Start the background job that pushes new movies
    PushNewMovieJob.schedule(this, false)
  }

  public override fun onResume() {
    super.onResume()
    // Recomputed on every resume so a purchase made in another screen shows up when returning
    // here.
    updatePremiumButton()
  }

  /**
   * Asks the Play update manager asynchronously and, in the success callback, starts the update
   * flow with request code 1000 only when the availability and type checks pass; onActivityResult
   * here does not act on that code.
   */
  fun checkForAppUpdate() {
    val appUpdateManager = AppUpdateManagerFactory.create(this)
    val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
    appUpdateInfoTask.addOnSuccessListener(object : OnSuccessListener<AppUpdateInfo?> {
      override fun onSuccess(appUpdateInfo: AppUpdateInfo?) {
        // 2: an update is available, 1: immediate update type
        if (appUpdateInfo!!.updateAvailability() == 2
        && appUpdateInfo.isUpdateTypeAllowed(1)) {
          try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                1,
                this@MainActivity,
                1000)
          } catch (e: Exception) {
          }
        }
      }
    })
  }

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only this request code with RESULT_OK refreshes the premium button; every other result is
    // just passed to super.
    if (requestCode == 77 && resultCode == RESULT_OK) {
      updatePremiumButton()
    }
  }

  fun updatePremiumButton() {
    val playServicesAvailable = isPlayServicesAvailable()
    // The && chain short-circuits, so the billing lookup in hasLifetimePurchase runs only when
    // Play services, consent, region and the pay flag all pass.
    val hasVip = playServicesAvailable
        && AdsPolicy.isConsentGiven()
        && AdsPolicy.isRegionAllowed()
        && AppConfig.isPayEnabled
        && hasLifetimePurchase()
    // Stores the result in AdsPolicy before the icon is chosen, so isVip() below reads state set
    // after this call.
    AdsPolicy.setHasVip(hasVip)
    val premiumUser = findViewById<FrameLayout>(R.id.user)
    premiumUser.visibility = if (hasVip) View.VISIBLE else View.GONE
    val premiumUserIcon = findViewById<ImageView>(R.id.iconUser)
    premiumUserIcon.setImageResource(
        if (AdsPolicy.isVip()) R.drawable.crown else R.drawable.remove_ads)

    // Setting the listener again replaces the old one, so repeated calls from onResume do not
    // stack handlers.
    premiumUser.setOnClickListener {
      // A purchase type containing "lifetime" opens the donate screen; any other type opens the
      // upgrade screen.
      if (AdsPolicy.getPurchaseType().contains("lifetime")) {
        DonateActivity.start(this@MainActivity)
      } else {
        UpgradeVipActivity.start(this@MainActivity)
      }
    }
  }

  /**
   * True only when the billing helper returns a purchase for "lifetime"; any exception is printed
   * and counts as no purchase, which keeps the premium button hidden.
   */
  fun hasLifetimePurchase(): Boolean {
    return try {
      BillingHelper.getInstance(this).getPurchase("lifetime") != null
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }

  fun setupNavigation(savedInstanceState: Bundle?) {
    // List order fixes the indices 0 to 3 that the tab listener passes to switchTab().
    val fragments = ArrayList<Fragment>()
    fragments.add(MovieFragment.newInstance())
    fragments.add(RankFragment())
    fragments.add(FavoritesFragment())
    fragments.add(SettingsFragment())
    // Built with savedInstanceState and the four root fragments; the container is R.id.content.
    val fragNavController =
        FragNavController.newBuilder(savedInstanceState, supportFragmentManager, R.id.content)
            .rootFragments(fragments)
            .build()
    // The same fade pair is used for every tab switch.
    val transitions = FragNavTransactionOptions.newBuilder()
        .customAnimations(
            R.anim.fade_in_replace_fragment, R.anim.fade_out_replace_fragment)
        .build()
    val bottomBar = findViewById<BottomBar>(R.id.bottomBar)
    bottomBar.setOnTabSelectListener(
        object : OnTabSelectListener {
          override fun onTabSelected(id: Int) {
            // Each branch switches to its fragment index, sets the title, and chooses scroll
            // flags: scroll plus snap for the movie and favorites tabs, no scrolling for rank and
            // settings. It then shows a rewarded ad limited by actionAdsTimeLimit only when
            // tab-change ads are on, consent is given, the region is allowed and the user is not
            // VIP.
            when (id) {
              R.id.tab_movie -> {
                fragNavController.switchTab(0, transitions)
                findViewById<TextViewSmoothSwitch>(R.id.titleTab).setText(R.string.tab_home)
                setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
                if (AppConfig.showAdsChangeTab
                && AdsPolicy.isConsentGiven()
                && AdsPolicy.isRegionAllowed()
                && !AdsPolicy.isVip()) {
                  RewardedAdsHelper.getInstance(this@MainActivity)
                      .showRewarded(AppConfig.actionAdsTimeLimit, MovieTabAction)
                }
              }
              R.id.tab_rank -> {
                fragNavController.switchTab(1, transitions)
                findViewById<TextViewSmoothSwitch>(R.id.titleTab).setText(R.string.tab_rank)
                setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
                if (AppConfig.showAdsChangeTab
                && AdsPolicy.isConsentGiven()
                && AdsPolicy.isRegionAllowed()
                && !AdsPolicy.isVip()) {
                  RewardedAdsHelper.getInstance(this@MainActivity)
                      .showRewarded(AppConfig.actionAdsTimeLimit, RankTabAction)
                }
              }
              R.id.tab_favorites -> {
                fragNavController.switchTab(2, transitions)
                findViewById<TextViewSmoothSwitch>(R.id.titleTab).setText(R.string.tab_favorite)
                setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
                if (AppConfig.showAdsChangeTab
                && AdsPolicy.isConsentGiven()
                && AdsPolicy.isRegionAllowed()
                && !AdsPolicy.isVip()) {
                  RewardedAdsHelper.getInstance(this@MainActivity)
                      .showRewarded(AppConfig.actionAdsTimeLimit, FavoritesTabAction)
                }
              }
              R.id.tab_settings -> {
                fragNavController.switchTab(3, transitions)
                findViewById<TextViewSmoothSwitch>(R.id.titleTab).setText(R.string.tab_settings)
                setToolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL)
                if (AppConfig.showAdsChangeTab
                && AdsPolicy.isConsentGiven()
                && AdsPolicy.isRegionAllowed()
                && !AdsPolicy.isVip()) {
                  RewardedAdsHelper.getInstance(this@MainActivity)
                      .showRewarded(AppConfig.actionAdsTimeLimit, SettingsTabAction)
                }
              }
            }
          }
        })
    findViewById<AppBarLayout>(R.id.appBarLayout)
        .addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
              // verticalOffset equals minus the action bar height only when the bar has scrolled
              // away by exactly that height; with a height of 56, offset -56 passes false and
              // offset 0 passes true.
              override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val actionBarHeight = DeviceUtils.getActionBarHeight(this@MainActivity)
                val currentFragment = fragNavController.getCurrentFrag()
                // Only the current fragment is told, and only if it implements
                // ScrollAwareFragment.
                if (currentFragment is ScrollAwareFragment) {
                  currentFragment.onAppBarOffsetChanged(-actionBarHeight != verticalOffset)
                }
              }
            })
    // Chooses the initial tab from startTab after the select listener is attached.
    findViewById<BottomBar>(R.id.bottomBar).setDefaultTabPosition(startTab)
    // Uses the same consent and region test as the search button, hiding the rank tab when either
    // fails.
    if (!AdsPolicy.isConsentGiven() || !AdsPolicy.isRegionAllowed()) {
      val rankTab = findViewById<BottomBar>(R.id.bottomBar).getTabWithId(R.id.tab_rank)
      rankTab.visibility = View.GONE
    }
  }

  fun showRateDialog() {
    // The prompt may appear from the install day once the app has launched 3 times, and is offered
    // again 2 days after "later" is chosen.
    AppRate.with(this)
        .setInstallDays(0)
        .setLaunchTimes(3)
        .setRemindInterval(2)
        .setShowLaterButton(true)
        .setCancelable(true)
        .setDebug(false)
        .setOnClickButtonListener(
            object : OnClickButtonListener {
              override fun onClickButton(which: Int) {
                // Only the positive button opens this package's Play Store page in a new task and
                // logs a "Rate" event.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                  val i = Intent(Intent.ACTION_VIEW)
                  i.data =
                      Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                  startActivity(i)
                  FirebaseAnalytics.getInstance(this@MainActivity)
                      .logEvent("Rate", Bundle.EMPTY)
                }
              }
            })
        .monitor()
    AppRate.showRateDialogIfMeetsConditions(this)
  }

  fun setupSearchButton() {
    val searchButton = findViewById<ImageButton>(R.id.search)
    searchButton.visibility =
        if (AdsPolicy.isConsentGiven() && AdsPolicy.isRegionAllowed()) View.VISIBLE else View.GONE
    findViewById<ImageButton>(R.id.search)
        .setOnClickListener(
            object : View.OnClickListener {
              override fun onClick(v: View) {
                val intent = Intent(this@MainActivity, SearchActivity::class.java)
                startActivity(intent)
              }
            })
  }

  /**
   * Any status other than SUCCESS counts as unavailable, and that alone makes hasVip false in
   * updatePremiumButton.
   */
  fun isPlayServicesAvailable(): Boolean {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) ==
        ConnectionResult.SUCCESS
  }

  /**
   * Decides whether to show a startup interstitial and always advances the stored launch count.
   * The ad needs the start-app flag, more than an hour since the last ad, a launch count above
   * startAdAfterLaunches, no VIP, consent and an allowed region. With startAdAfterLaunches set to
   * 2, stored counts 0, 1 and 2 skip the ad and 3 may show it. A last ad 30 minutes ago gives
   * 1,800,000 ms, below 3,600,000, so it is skipped.
   */
  fun showAdIfDue() {
    val launchCount = AdsPolicy.getLaunchCount()
    val lastAdShown = AdsPolicy.getLastAdShownTime()
    val hourMs: Long = 1000L * 60 * 60
    val shouldShow: Boolean = System.currentTimeMillis() - lastAdShown > hourMs
    if (AppConfig.showAdAtStartApp
    && shouldShow
    && launchCount > AppConfig.startAdAfterLaunches
    && !AdsPolicy.isVip()
    && AdsPolicy.isConsentGiven()
    && AdsPolicy.isRegionAllowed()) {
      val ad = XyzInterstitial(this)
      ad.setConfig(AppConfig.adConfigStartApp)
      ad.setListener(
          object : InterstitialWrapper.Listener {
            override fun onAdClicked() {}
            override fun onAdClosed() {}
            override fun onAdLoaded() {
              if (NetworkUtils.isConnected(this@MainActivity)) {
                // The ad is shown only while the device is connected.
                ad.show()
              }
              // Runs whenever the ad loads, whether or not it was shown, so the one-hour window
              // restarts either way.
              AdsPolicy.markAdShown()
            }
            override fun onAdFailedToLoad() {}
            override fun onAdDisplayed() {}
          })
      ad.load()
    }
    // Runs on every call, whether or not the ad conditions held.
    AdsPolicy.setLaunchCount(launchCount + 1)
  }

  override fun onBackPressed() {
    val bottomBar = findViewById<BottomBar>(R.id.bottomBar)
    // On any tab but the movie tab, back returns to the movie tab and reveals the bottom bar; only
    // on the movie tab does back reach the default handling.
    if (bottomBar.currentTabId != R.id.tab_movie) {
      findViewById<BottomBar>(R.id.bottomBar).selectTabWithId(R.id.tab_movie)
      findViewById<BottomBar>(R.id.bottomBar).shySettings.showBar()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Expands the app bar with animation first so the toolbar is fully visible, then changes the
   * scroll flags in place on the toolbar's existing layout params.
   */
  fun setToolbarScrollFlags(flags: Int) {
    findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, true)
    val layout = findViewById<RelativeLayout>(R.id.toolbar)
    val params = layout.layoutParams as AppBarLayout.LayoutParams
    params.scrollFlags = flags
  }
}
