/*
 * Tests the link extractors and AnimeLoader's link loading against a MockWebServer. Extractors and
 * loadFromAllSources report through a LoaderCallback from background work, so Recorder collects
 * every delivered list and await polls the main looper until enough lists arrive. Some tests queue
 * fixed responses. The multi-source tests install a dispatcher that serves episode and player
 * pages by path prefix and records each requested path, while Hawk switches decide whether other
 * sources are also asked.
 */
package unnamed

import android.os.Looper
import java.util.concurrent.TimeUnit
import com.orhanobut.hawk.Hawk
import java.util.Collections
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.provider.EmbedPage
import xyz.gl.animetl.api.provider.Rovideo
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class EpisodeLinksTest {

    private val server = MockWebServer()

    /**
     * Keeps every list passed to onLinksLoaded, in arrival order, one entry per callback.
     */
    private class Recorder : LoaderCallback {
        val lists = mutableListOf<List<LinkPlay>>()
        override fun onLinksLoaded(links: List<LinkPlay>) {
            lists.add(links)
        }
    }

    // Waits for io work and runs what it posted to the main thread.
    private fun Recorder.await(count: Int): Recorder {
        val end = System.currentTimeMillis() + 5000
        // Stops after five seconds even if too few lists arrived, leaving the failure to the
        // caller's assertion.
        while (lists.size < count && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return this
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun embedPageLinksCarryQualityAndTheCallsHeaders() {
        // One file is a JSON-escaped mp4 address and the other a single-quoted m3u8. The escapes
        // must be undone, the labels give the qualities, and only the m3u8 is marked as HLS.
        server.enqueue(MockResponse().setBody("""<script>player.setup({sources:[
            {file:"https:\/\/cdn.test\/a\/360.mp4?t=1",label:"360p"},{file:'https://cdn.test/hls/master.m3u8',label:'1080p'}]})</script>"""))
        val url = server.url("/e/abc").toString()
        val got = Recorder()
        // The request must carry the referer and user agent given here, while the resulting links
        // carry the embed url itself as their referer.
        StreamtapeExtractor.fetchLinks(url, "[GG][ST]", "https://site.test/ep1", "UA/1", got)

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("https://site.test/ep1", request.getHeader("Referer"))
        assertEquals("UA/1", request.getHeader("User-Agent"))
        val links = got.await(1).lists.single()
        assertEquals(listOf("https://cdn.test/a/360.mp4?t=1", "https://cdn.test/hls/master.m3u8"), links.map { it.link })
        assertEquals(listOf(360, 1080), links.map { it.quality })
        assertEquals(listOf(false, true), links.map { it.isHls })
        assertTrue(links.all { it.name == "[GG][ST]" && it.referer == url && it.userAgent == "UA/1" })
    }

    @Test
    fun embedPageResolvesRelativeAndEscapedAddressesAndReadsEachFilesOwnQuality() {
        // The page holds five addresses in different forms. The protocol-relative one takes http
        // from the embed page's scheme, the relative source resolves against the server, and the
        // data-options JSON is HTML-escaped. A file with no quality hint gets 480, "720p" in a url
        // or label gives 720, and the 1080p label applies only to its own file.
        server.enqueue(MockResponse().setBody("""<script>player.src("//cdn.test/v/1.mp4")</script>
            <video><source src="/media/ep-720p.mp4"></video>
            <div data-options="{&quot;file&quot;:&quot;https://cdn.test/2.mp4&quot;,&quot;label&quot;:&quot;720p&quot;}"></div>
            <script>sources:[{file:"https://cdn.test/3.mp4"},{file:"https://cdn.test/4.mp4",label:"1080p"}]</script>"""))
        val got = Recorder()
        StreamtapeExtractor.fetchLinks(server.url("/e/abc").toString(), "[GG][ST]", "", "", got)

        val links = got.await(1).lists.single()
        assertEquals(listOf("http://cdn.test/v/1.mp4", server.url("/media/ep-720p.mp4").toString(), "https://cdn.test/2.mp4",
                "https://cdn.test/3.mp4", "https://cdn.test/4.mp4"), links.map { it.link })
        assertEquals(listOf(480, 720, 720, 480, 1080), links.map { it.quality })
    }

    @Test
    fun embedPageWithoutMediaUrlGivesNoLinks() {
        // A page with only an iframe to another site and no media file address gives an empty
        // list, not an embed link.
        assertEquals(emptyList<LinkPlay>(),
                EmbedPage.findLinks("<iframe src=\"https://other.test/embed/1\"></iframe>", "https://e.test/1", "x"))
    }

    /**
     * Synchronized because the dispatcher thread adds paths while the test thread reads them.
     */
    private val asked = Collections.synchronizedList(mutableListOf<String>())

    // An episode page with one file and one player on a dood.to embed page; other pages are empty.
    private fun serveSites() {
        // Paths under /anime8/ are episode pages whose file and player names reuse the last path
        // segment, and the second prefix serves a player whose m3u8 uses that same segment. Any
        // other source gets an empty page.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                asked.add(path)
                val ep = path.substringAfterLast('/')
                return MockResponse().setBody(when {
                    path.startsWith("/anime8/") -> """<video><source src="/files/$ep-720p.mp4"></video><iframe src="/dood.to/e/$ep"></iframe>"""
                    path.startsWith("/dood.to/") -> """<script>player.setup({file:"https://cdn.test/$ep.m3u8"})</script>"""
                    else -> "<html></html>"
                })
            }
        }
    }

    private fun loadEpisode(ep: String): Recorder {
        val anime = Anime(server.url("/anime8/").toString(), "Title", source = AnimeSource.ANIME8,
                episodes = listOf(Episode(server.url("/anime8/$ep").toString(), "1")))
        // Points three sources at the mock server and excludes every other default source, so a
        // multi-source load can reach only these three.
        AppConfig.loadJson("""{"anime8":"${server.url("/anime8/")}","gogoanime":"${server.url("/gogo/")}",
            "toonget":"${server.url("/toonget/")}","exclude_sources":"${(AnimeLoader.getDefaultSources() -
                listOf(AnimeSource.ANIME8, AnimeSource.GOGOANIME, AnimeSource.TOONGET)).joinToString(",")}"}""")
        // Index 0 selects the anime's only episode.
        return Recorder().also { AnimeLoader.loadFromAllSources(RuntimeEnvironment.getApplication(), anime, 0, it) }
    }

    /**
     * The first path segment names the site that was asked.
     */
    private fun askedSites() = asked.map { it.split('/')[1] }.toSet()

    @Test
    fun ownSourceOnlyUnlessBothSwitchesAllowMultiSource() {
        serveSites()
        Hawk.put("multi_source_enabled", true)
        Hawk.put("multi_source_allowed", false)
        val got = loadEpisode("ep1").await(2)

        // The file list goes straight to the callback; the player is resolved by its host first.
        assertEquals(setOf(listOf(server.url("/files/ep1-720p.mp4").toString()), listOf("https://cdn.test/ep1.m3u8")),
                got.lists.map { list -> list.map { it.link } }.toSet())
        // The file's quality comes from its "720p", not from the server's port.
        assertEquals(720, got.lists.flatten().single { it.link.endsWith("-720p.mp4") }.quality)
        // The pause gives any stray request to another source time to arrive before the asked
        // sites are checked.
        Thread.sleep(300)
        assertEquals(setOf("anime8", "dood.to"), askedSites())
    }

    @Test
    fun multiSourceAsksTheDefaultSourcesNotExcluded() {
        serveSites()
        Hawk.put("multi_source_enabled", true)
        Hawk.put("multi_source_allowed", true)
        // The own source still delivers two lists. The loop then waits up to five seconds for the
        // other two sources to be asked.
        assertEquals(2, loadEpisode("ep2").await(2).lists.size)
        val end = System.currentTimeMillis() + 5000
        while (askedSites().size < 4 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(setOf("anime8", "dood.to", "gogo", "toonget"), askedSites())
    }

    @Test
    fun resolveLinkPicksTheExtractorByUrlAndSkipsAProcessedLink() {
        server.enqueue(MockResponse().setBody("""<source src="https://cdn.test/m/720p.mp4">"""))
        val url = server.url("/mp4upload/embed-7.html").toString()
        // isEmbed marks the link as still needing extraction, and the path in its url is what
        // picks the extractor.
        val play = LinkPlay(url, "[GG][MP]", referer = "https://site.test/ep", isEmbed = true,
                origin = "https://site.test", userAgent = "UA/2")
        val got = Recorder()
        AnimeLoader.resolveLink(RuntimeEnvironment.getApplication(), play, got)

        // The mp4upload reader sends the link's origin and user agent, and no referer.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("https://site.test", request.getHeader("Origin"))
        assertEquals("UA/2", request.getHeader("User-Agent"))
        assertNull(request.getHeader("Referer"))
        assertEquals(720, got.await(1).lists.single().single().quality)

        // A second resolve of the same LinkPlay must send no request within 300 ms, so the link is
        // skipped once it has been processed.
        AnimeLoader.resolveLink(RuntimeEnvironment.getApplication(), play, got)
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun rovideoReadsTheFlashvarsMediaUrlAndQuality() {
        // flashvars holds the media url after a 'function/0/' prefix and gives the quality in
        // video_url_text.
        server.enqueue(MockResponse().setBody("""<script>var flashvars = {
            video_url: 'function/0/https://cdn.test/get/9.mp4/?br=1',
            video_url_text: '720p'
            };</script>"""))
        val url = server.url("/rovideo/embed/9").toString()
        val got = Recorder()
        Rovideo.fetchLinks(url, "[GG][RO]", "https://site.test/ep9", got)

        assertEquals("https://site.test/ep9", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("Referer"))
        val link = got.await(1).lists.single().single()
        // An rnd parameter is appended to the media url, the embed url becomes the referer, and
        // the link asks for a byte range starting at 0.
        assertTrue(link.link.startsWith("https://cdn.test/get/9.mp4/?br=1&rnd="))
        assertEquals(720, link.quality)
        assertEquals(url, link.referer)
        assertEquals("bytes=0-", link.range)
    }
}
