package unnamed

import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.gl.animetl.api.provider.EmbedPage
import xyz.gl.animetl.model.LinkPlay

@RunWith(RobolectricTestRunner::class)
class EpisodeLinksTest {

    private val server = MockWebServer()

    private class Recorder : LoaderCallback {
        val lists = mutableListOf<List<LinkPlay>>()
        override fun onLinksLoaded(links: List<LinkPlay>) {
            lists.add(links)
        }
    }

    // Waits for io work and runs what it posted to the main thread.
    private fun Recorder.await(count: Int): Recorder {
        val end = System.currentTimeMillis() + 5000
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
        server.enqueue(MockResponse().setBody("""<script>player.setup({sources:[
            {file:"https:\/\/cdn.test\/a\/360.mp4?t=1",label:"360p"},{file:'https://cdn.test/hls/master.m3u8',label:'1080p'}]})</script>"""))
        val url = server.url("/e/abc").toString()
        val got = Recorder()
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
    fun embedPageWithoutMediaUrlGivesNoLinks() {
        assertEquals(emptyList<LinkPlay>(),
                EmbedPage.findLinks("<iframe src=\"https://other.test/embed/1\"></iframe>", "https://e.test/1", "x"))
    }
}
