/*
 * Launches MainActivity through the package's launcher intent and checks the home tab, tab
 * switching with back, the region-gated search button, the start-ad interval and region detection.
 * setUp points the gogoanime and myanimelist config keys at one MockWebServer. The server's
 * fail-fast dispatcher keeps home and rank loads from blocking, and tearDown shuts the server
 * down. AdsPolicy state is set before launch where a test depends on it.
 */
package xyz.gl.animetl.view.home

import android.content.Intent
import android.view.View
import com.roughike.bottombar.BottomBar
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.AdsPolicy
import unnamed.AppConfig
import unnamed.FavoritesFragment
import unnamed.MovieFragment
import unnamed.RankFragment
import xyz.gl.animetl.AnimeApp
import xyz.gl.animetl.R
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.view.SearchActivity
import xyz.gl.animetl.view.widget.TextViewSmoothSwitch

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // The home and rank tabs read their sites from this machine.
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // With fail-fast on, an empty queue answers 404 at once instead of making the request
        // wait.
        server.dispatcher = QueueDispatcher().apply { setFailFast(true) }
        server.start()
        AppConfig.loadJson("""{"gogoanime":"${server.url("/")}","myanimelist":"${server.url("/")}"}""")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Resolves the manifest's launcher entry and asserts that it names MainActivity before
        // that intent is used.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    private fun MainActivity.title() = findViewById<TextViewSmoothSwitch>(R.id.titleTab)!!.text.toString()

    /**
     * single fails unless exactly one fragment is visible.
     */
    private fun MainActivity.shownFragment() =
        supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun launcherStartsHomeWithTheBundledConfig() {
        val main = launch()
        // The test expects this source order from the bundled config, although setUp loads only
        // two URL keys.
        assertEquals(listOf(AnimeSource.GOGOANIME, AnimeSource.WEB_4ANIME, AnimeSource.KICKASSANIME,
            AnimeSource.ANIMEAKI, AnimeSource.NWANIME, AnimeSource.CRUNCHYROLL), AppConfig.searchSources)
        assertTrue(main.shownFragment() is MovieFragment)
        assertEquals("Home", main.title())
    }

    @Test
    fun eachTabShowsItsFragmentAndTitleAndBackReturnsHome() {
        val main = launch()
        val bar = main.findViewById<BottomBar>(R.id.bottomBar)
        val tabs = listOf(R.id.tab_rank to RankFragment::class.java, R.id.tab_favorites to FavoritesFragment::class.java,
            R.id.tab_settings to SettingsFragment::class.java)
        val titles = listOf("Rank", "Favorites", "Settings")
        // tabs and titles are paired by index. Idling runs the fragment change that the tab click
        // posts.
        for ((i, tab) in tabs.withIndex()) {
            bar.findViewById<View>(tab.first).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(tab.second.isInstance(main.shownFragment()))
            assertEquals(titles[i], main.title())
        }
        // Back from a tab is expected to reselect the movie tab rather than finish the activity.
        main.onBackPressed()
        assertEquals(R.id.tab_movie, bar.currentTabId)
        assertTrue(main.shownFragment() is MovieFragment)
        assertFalse(main.isFinishing)
    }

    @Test
    fun searchButtonOpensSearchOnlyWhereTheRegionIsAllowed() {
        // A first launch, before the region is allowed, hides search; a second launch after
        // allowing it makes search open SearchActivity.
        assertEquals(View.GONE, launch().findViewById<View>(R.id.search).visibility)
        AdsPolicy.setRegionAllowed(true)
        val main = launch()
        main.findViewById<View>(R.id.search).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun startAdWaitsAnHourAfterTheLastOne() {
        AppConfig.loadJson("""{"show_ad_at_start_app":true,"show_start_ad_after_number_launch":0,
            "ad_config_start_app":[{"network":"startapp"}]}""")
        AdsPolicy.setRegionAllowed(true)
        // The launch count of 5 is expected to become 6 after launch. The last ad time stays
        // unchanged because an ad was just marked shown.
        AdsPolicy.setLaunchCount(5)
        AdsPolicy.markAdShown()
        val shown = AdsPolicy.getLastAdShownTime()
        launch()
        assertEquals(shown, AdsPolicy.getLastAdShownTime())
        assertEquals(6, AdsPolicy.getLaunchCount())
    }

    @Test
    fun regionFollowsTheLookedUpCountryElseLanguageAndTimeZone() {
        // Queued answers are used in order: the first lookup sees US and passes, the second sees
        // FR and fails.
        server.enqueue(MockResponse().setBody("""{"countryCode":"US"}"""))
        server.enqueue(MockResponse().setBody("""{"countryCode":"FR"}"""))
        AppConfig.loadJson("""{"ip_api":"${server.url("/")}","my_ip":"${server.url("/")}","seeip":"${server.url("/")}"}""")
        assertTrue(AnimeApp.isRegionSupported())
        assertFalse(AnimeApp.isRegionSupported())
        // With the server down the lookups fail, so the check falls back to locale and time zone.
        server.shutdown()
        // No service answers: English in a supported time zone passes, another language does not.
        val zone = java.util.TimeZone.getDefault()
        val locale = java.util.Locale.getDefault()
        // Time zone and locale are JVM-wide defaults, so the finally block restores them to keep
        // them from leaking into later tests.
        try {
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT-5"))
            java.util.Locale.setDefault(java.util.Locale.US)
            assertTrue(AnimeApp.isRegionSupported())
            java.util.Locale.setDefault(java.util.Locale.FRANCE)
            assertFalse(AnimeApp.isRegionSupported())
        } finally {
            java.util.TimeZone.setDefault(zone)
            java.util.Locale.setDefault(locale)
        }
    }
}
