/*
 * Tests the ranking tab's seasonal list against a local server, and the parser helpers on their
 * own. Responses are queued, so the server answers requests in order whatever their path. The
 * first page carries two cards and a link to page 2; the second carries one card and no further
 * page.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xyz.gl.animetl.R

@RunWith(RobolectricTestRunner::class)
class RankTabTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * One seasonal card: a title link with a (TV) suffix, an info line with type and year, an
     * episode count, and a score that may be empty.
     */
    private fun card(title: String, info: String, eps: String, score: String) = """
        <div class="seasonal-anime"><a class="link-title" href="https://mal.test/$title">$title (TV)</a>
        <div class="info">$info</div><div class="eps">$eps</div><span class="remain-time">Apr 2, 2021</span>
        <span class="score">$score</span><img data-src="" src=""></div>"""

    /**
     * Numbered page links from 1 to pages, with the current one marked by an extra class. For
     * example, pagination(2, 3) marks page 2 and links ?page=3 after it.
     */
    private fun pagination(current: Int, pages: Int) = "<div class=\"pagination\">" +
        (1..pages).joinToString("") { "<a class=\"link${if (it == current) " current" else ""}\" href=\"?page=$it\">$it</a>" } +
        "</div>"

    @Test
    fun rankTabShowsTheSeasonAndLoadsTheNextPage() {
        server.enqueue(MockResponse().setBody(card("Alpha", "TV, 2021", "12 eps", "8.1") +
                card("Beta", "Movie, 2021", "1 ep", "7.0") + pagination(1, 2)))
        server.enqueue(MockResponse().setBody(card("Gamma", "TV, 2021", "24 eps", "") + pagination(2, 2)))
        server.start()
        // Points the myanimelist base at the started server, without the trailing slash.
        AppConfig.loadJson("""{"myanimelist":"${server.url("/").toString().trimEnd('/')}"}""")

        val activity = showFragment(RankFragment())
        // The rank tab's first child fragment is the seasonal page whose list is read.
        val page = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments[0] as SeasonalAnimeFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)!!
        // Two cards leave the screen unfilled, so the next page follows at once.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("/anime/season", server.takeRequest().path)
        val first = (list.adapter as AnimeListAdapter).currentList[0]
        assertEquals("Alpha", first.title)
        // "12 eps" is reduced to 12, "TV, 2021" gives year 2021 and no movie flag, and the (TV)
        // suffix is dropped from the title.
        assertEquals("12", first.totalEpisodes)
        assertEquals("2021", first.year)
        assertFalse(first.isMovie)
        assertEquals("Gamma", (list.adapter as AnimeListAdapter).currentList[2].title)
        // The next-page link is read relative to the page that held it.
        assertEquals("/anime/season?page=2", server.takeRequest().path)
        // Page 2 of 2 is current, so no later link remains.
        assertFalse(page.hasNextPage())
    }

    @Test
    fun theLastPageNamesNoNextPage() {
        val fragment = SeasonalAnimeFragment()
        // On the last page no link follows the current one. On page 2 of 3, the href after it is
        // returned as written, still relative.
        assertNull(fragment.parseNextPageUrl(pagination(3, 3)))
        assertEquals("?page=3", fragment.parseNextPageUrl(pagination(2, 3)))
        // A page with no cards gives an empty list rather than an error.
        assertEquals(0, fragment.parseAnimeList("<html>no cards</html>").size)
    }

    @Test
    fun aCardWithoutItsTitleLinkIsSkippedAndTheRestAreRead() {
        // A card with no link-title anchor.
        val broken = """<div class="seasonal-anime"><div class="eps">3 eps</div><img data-src="" src=""></div>"""
        val list = SeasonalAnimeFragment().parseAnimeList(broken + card("Gamma", "TV, 2021", "24 eps", ""))
        assertEquals(listOf("Gamma"), list.map { it.title })
    }
}
