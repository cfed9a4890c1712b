/*
 * Drives the home fragment and the search screen under Robolectric against a local server that
 * answers by exact path. The config set before each test makes that server the gogoanime site and
 * its only search source. The home list, its category row, the search tab title and the recorded
 * request paths can then be checked against known HTML.
 */
package unnamed

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xyz.gl.animetl.R
import xyz.gl.animetl.view.SearchActivity

@RunWith(RobolectricTestRunner::class)
class HomeAndSearchTest {

    /**
     * Builds a result list in the markup the page parsers read: one li per title, each linking to
     * /category/<title> and carrying a 2002 release line. For example, items("Naruto", "Bleach")
     * gives two entries in that order.
     */
    private fun items(vararg titles: String) = "<ul class=\"items\">" + titles.joinToString("") {
        "<li><p class=\"name\"><a href=\"/category/$it\" title=\"$it\">$it</a></p><p class=\"released\">Released: 2002</p></li>"
    } + "</ul>"

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // The response is chosen by the full request path, query included. Any other path gets
            // an empty html page, which holds no list items.
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setBody(when (request.path) {
                "/" -> "<nav class=\"genre\"><a href=\"/genre/action\">Action</a><a href=\"/genre/comedy\">Comedy</a></nav>"
                "/genre/action" -> items("Naruto", "Bleach")
                "/search.html?keyword=one" -> items("One Piece", "One Punch Man", "One Outs")
                else -> "<html></html>"
            })
        }
    }

    @Before
    fun setUp() {
        // The trailing slash is trimmed so the base joins with paths that start with '/'.
        // sources_search names the single source whose tab the search test reads.
        AppConfig.loadJson("""{"gogoanime":"${server.url("/").toString().trimEnd('/')}","sources_search":"GOGOANIME"}""")
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun homeListsTheFirstCategorysAnime() {
        val home = MovieFragment.newInstance()
        showFragment(home)
        val list = home.requireView().findViewById<RecyclerView>(R.id.animeList)!!
        waitUntil { list.adapter != null }
        // The first genre in the served nav is action, so the home list is expected to hold the
        // two titles served under /genre/action, in page order.
        assertEquals(listOf("Naruto", "Bleach"), (list.adapter as AnimeAdapter).animes.map { it.title })
        // The category row has one entry per nav link, two here.
        assertEquals(2, home.requireView().findViewById<RecyclerView>(R.id.categories)!!.adapter!!.itemCount)
    }

    @Test
    fun aSearchFillsItsTabAndCountsTheResults() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)!!
        // The tab of the first search source is found by its tag search_0; its list and empty view
        // are read below.
        val tab = activity.supportFragmentManager.findFragmentByTag("search_0")!!
        val list = tab.requireView().findViewById<RecyclerView>(R.id.list)!!

        // An empty keyword asks no site and shows nothing, not even the empty message.
        activity.search("  ")
        waitUntil { true }
        assertEquals(0, server.requestCount)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.empty)!!.visibility)
        // With no search run, the tab title is the bare source name. A count is appended only
        // after results, as the last assertion shows.
        assertEquals("GOGOANIME", tabs.getTabAt(0)!!.text)

        val field = activity.findViewById<EditText>(R.id.searchField)!!
        field.setText("one")
        // Starts the search through the field's IME search action rather than calling search
        // directly.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { list.adapter!!.itemCount == 3 }
        // The keyword travels as the query the dispatcher matches, so three results come back and
        // the tab reads GOGOANIME (3).
        assertEquals("/search.html?keyword=one", server.takeRequest().path)
        assertEquals("GOGOANIME (3)", tabs.getTabAt(0)!!.text)
        // Ends the activity before tearDown shuts the server down.
        controller.destroy()
    }
}
