/*
 * Checks the global AppConfig store loaded from JSON: its typed getters, the defaults it keeps for
 * missing keys, and an error for a malformed timezone list. The tests also cover the string
 * helpers for regex groups, domains, host codes and thumbnail urls. Finally they check how
 * AnimeSource urls and AdsPolicy's choice of source follow the loaded config.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.gl.animetl.api.AnimeSource

@RunWith(RobolectricTestRunner::class)
class ConfigCoreTest {

    @Test
    fun loadJsonStoresValuesTheTypedGettersRead() {
        AppConfig.loadJson("""{"source_anime":"animeaki","time_limit_action_ads":60000,
            "ad_config_start_app":[{"network":"startapp"}],"show_ads_change_tab":true}""")

        assertEquals("animeaki", AppConfig.sourceAnime)
        assertEquals(60_000L, AppConfig.actionAdsTimeLimit)
        // A JSON array value is handed back as its compact text, not as a parsed list.
        assertEquals("""[{"network":"startapp"}]""", AppConfig.adConfigStartApp)
        assertEquals(true, AppConfig.showAdsChangeTab)
        // Keys the JSON leaves out keep their defaults.
        assertEquals("[]", AppConfig.adConfigDownload)
        assertEquals(3_688L, AppConfig.splashAdTimeLimit)
    }

    @Test(expected = NumberFormatException::class)
    fun timezoneListRejectsANonNumber() {
        // With a non-numeric entry in the list, the test passes only if NumberFormatException is
        // thrown.
        AppConfig.loadJson("""{"sp_t":"7,GMT"}""")
        AppConfig.supportTimezones
    }

    @Test
    fun sourceUrlPrefersTheConfiguredOne() {
        assertEquals("https://www19.gogoanime.io", AnimeSource.GOGOANIME.url)
        // A config key with the source's name replaces that source's built-in url.
        AppConfig.loadJson("""{"gogoanime":"http://127.0.0.1:8080"}""")
        assertEquals("http://127.0.0.1:8080", AnimeSource.GOGOANIME.url)
    }

    @Test
    fun regexHelpersGiveTheMatchOrTheDefault() {
        val page = "<a href=\"https://cdn.host.com/v/abc\">Episode 12</a>"
        // findGroup returns the requested group, or the third argument when nothing matches;
        // findMatch returns the whole match, or an empty string.
        assertEquals("12", page.findGroup("Episode (\\d+)", 1))
        assertEquals("none", page.findGroup("Season (\\d+)", 1, "none"))
        assertEquals("https://cdn.host.com/v/abc", page.findMatch("https?://[^\"]+"))
        assertEquals("", page.findMatch("mp4"))
        // findDomain keeps the scheme and host of the first url in the text.
        assertEquals("https://cdn.host.com", page.findDomain())
        assertEquals("HO", page.extractHostCode())
    }

    @Test
    fun thumbnailUrlLosesSizeAndQuery() {
        // A size segment such as /r/300x400 and the query string are removed. The second case also
        // trims the spaces and turns .webp into .jpg.
        assertEquals("a/b.png", cleanThumbUrl("a/r/300x400/b.png?x=1"))
        assertEquals("https://img.site/c.jpg", cleanThumbUrl(" https://img.site/c.webp "))
    }

    @Test
    fun animeSourceFollowsConfigUntilTheUserChooses() {
        AppConfig.loadJson("""{"source_anime":"animeaki"}""")
        assertEquals(AnimeSource.ANIMEAKI, AdsPolicy.getAnimeSource())
        // Until setAnimeSource is called, the configured source_anime decides. After that, the
        // user's choice outlasts later config loads.
        AdsPolicy.setAnimeSource(AnimeSource.NWANIME)
        AppConfig.loadJson("""{"source_anime":"gogoanime"}""")
        assertEquals(AnimeSource.NWANIME, AdsPolicy.getAnimeSource())
        assertFalse(AdsPolicy.isRegionAllowed())
    }
}
