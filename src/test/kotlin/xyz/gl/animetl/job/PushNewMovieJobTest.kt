/*
 * Checks that PushNewMovieJob.findNewEpisodes reports a favourite only once its episode page lists
 * more episodes than at the previous check. The page is served by a local MockWebServer that the
 * anime8 config key points at. The test then checks that scheduling leaves one periodic job.
 */
package xyz.gl.animetl.job

import android.app.job.JobScheduler
import android.content.Context
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AnimeDb
import unnamed.AppConfig
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime

@RunWith(RobolectricTestRunner::class)
class PushNewMovieJobTest {

    /**
     * Builds one anchor per episode, so page(3) links /one/ep-1, /one/ep-2 and /one/ep-3.
     */
    private fun page(episodes: Int) =
        MockResponse().setBody((1..episodes).joinToString("") { "<a href=\"/one/ep-$it\">Episode $it</a>" })

    @Test
    fun favouriteWithMoreEpisodesThanLastCheckIsReported() {
        val context = RuntimeEnvironment.getApplication()
        val server = MockWebServer()
        // The queue is served in order, one response per check, so the checks see 2, 2 and then 3
        // episodes.
        server.enqueue(page(2))
        server.enqueue(page(2))
        server.enqueue(page(3))
        server.start()
        AppConfig.loadJson("""{"anime8":"${server.url("/")}"}""")
        val anime = Anime(server.url("/one").toString(), "One", source = AnimeSource.ANIME8)
        AnimeDb.getInstance(context).addFavorite(anime)

        // The first check only records 2 and the second sees no growth. The third sees 3 > 2 and
        // reports One.
        assertEquals(emptyList<Anime>(), PushNewMovieJob.findNewEpisodes(context))
        assertEquals(emptyList<Anime>(), PushNewMovieJob.findNewEpisodes(context))
        assertEquals(listOf("One"), PushNewMovieJob.findNewEpisodes(context).map { it.title })
        server.shutdown()

        PushNewMovieJob.schedule(context, false)
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // single() fails unless exactly one job is pending.
        assertTrue(scheduler.allPendingJobs.single().isPeriodic)
    }
}
