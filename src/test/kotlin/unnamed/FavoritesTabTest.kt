/*
 * Drives the detail screen and the favorites tab end to end, with a MockWebServer standing in for
 * the configured myanimelist site. Each DetailAnimeActivity opened for an anime loads its page,
 * episode count and recommendations before its favorite button is tapped. The test then shows
 * FavoritesFragment and reads its AnimeAdapter to check order and stored details. Last, it checks
 * the database after one favorite is removed.
 */
package unnamed

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xyz.gl.animetl.R
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.view.DetailAnimeActivity

@RunWith(RobolectricTestRunner::class)
class FavoritesTabTest {

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Paths ending in /episode get a (0/3) count, and paths ending in /userrecs get one
            // recommendation. Every other path is an anime page with three episodes and a link to
            // its own userrecs page.
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when {
                request.path!!.endsWith("/episode") -> "<span class=\"fs10\">(0/3)</span>"
                request.path!!.endsWith("/userrecs") -> "<div class=\"js-scrollfix-bottom-rel\"><table><tr><td>" +
                        "<a href=\"/anime/9/Rec\">x</a><img data-src=\"\"><strong>Rec (TV)</strong></td></tr></table></div>"
                else -> "<div id=\"content\">Type: TV</div><div class=\"spaceit\">Episodes: 3 Aired: Apr 2, 2021</div>" +
                        "<p itemprop=\"description\">A story.</p><a href=\"${request.path}/userrecs\">recs</a>"
            })
        }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun openDetail(title: String): DetailAnimeActivity {
        val anime = Anime(server.url("/anime/$title").toString(), title, source = AnimeSource.MYANIMELIST)
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailAnimeActivity::class.java)
            .putExtra("anime", anime as android.os.Parcelable)
        val detail = Robolectric.buildActivity(DetailAnimeActivity::class.java, intent).setup().get()
        // Waits until one recommendation and three episodes are listed, since the screen fills
        // both lists from background loads.
        waitUntil {
            detail.findViewById<RecyclerView>(R.id.related)!!.adapter?.itemCount == 1 &&
                detail.findViewById<RecyclerView>(R.id.episodes)!!.adapter?.itemCount == 3
        }
        return detail
    }

    @Test
    fun favouritesAddedFromTheDetailScreenShowInTheFavoritesTab() {
        // Points the source at the mock server before any detail screen opens.
        AppConfig.loadJson("""{"myanimelist":"${server.url("/").toString().trimEnd('/')}"}""")
        openDetail("One").findViewById<Button>(R.id.favorite)!!.performClick()
        val detail = openDetail("Two")
        assertEquals("A story.", detail.findViewById<TextView>(R.id.description)!!.text.toString())
        assertEquals(3, detail.findViewById<RecyclerView>(R.id.episodes)!!.adapter!!.itemCount)
        detail.findViewById<Button>(R.id.favorite)!!.performClick()
        // After the tap the label switches to the remove text, which shows the favorite was
        // stored.
        assertEquals(detail.getString(R.string.remove_favorite), detail.findViewById<Button>(R.id.favorite)!!.text)

        val favorites = FavoritesFragment()
        showFragment(favorites)
        // Reads the fragment's adapter directly and compares its Anime list rather than the drawn
        // rows.
        val shown = (favorites.requireView().findViewById<RecyclerView>(R.id.list)!!.adapter as AnimeAdapter).animes
        // Newest first, with the details the page gave.
        assertEquals(listOf("Two", "One"), shown.map { it.title })
        assertEquals("2021", shown[0].year)

        // A second tap on the detail screen takes it off again.
        openDetail("One").findViewById<Button>(R.id.favorite)!!.performClick()
        assertEquals(listOf("Two"), AnimeDb.getInstance(detail).getFavorites().map { it.title })
    }
}
