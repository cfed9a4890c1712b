/*
 * Binds AnimeAdapter view holders inside a BaseActivity and checks what a card shows and what a
 * tap does. One holder is bound first to a series and then to a movie, to show that rebinding
 * resets the episode label's visibility and text rather than keeping the first bind's state. A
 * click on a bound card must start DetailAnimeActivity with the same Anime under the "anime"
 * extra.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.view.BaseActivity
import xyz.gl.animetl.view.DetailAnimeActivity

@RunWith(RobolectricTestRunner::class)
class AnimeCardTest {

    /**
     * The series has no episodeTitle and currentEpisode 0, and its label must be GONE; the movie
     * sets isMovie and an episodeTitle, which is the text its label must show.
     */
    private val series = Anime("https://site.test/a", "Series", currentEpisode = 0, source = AnimeSource.GOGOANIME)
    private val movie = Anime("https://site.test/m", "Movie", isMovie = true, episodeTitle = "Full movie", source = AnimeSource.GOGOANIME)

    @Test
    fun aReusedCardShowsTheMovieBadge() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val adapter = AnimeAdapter(activity, listOf(series, movie))
        // The FrameLayout only serves as the parent for inflation; the holder is never attached to
        // a RecyclerView.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.episode.visibility)

        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.episode.visibility)
        assertEquals("Full movie", holder.episode.text.toString())
    }

    @Test
    fun aTapOnACardOpensTheDetailScreen() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val adapter = AnimeAdapter(activity, listOf(movie))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)

        holder.root.performClick()

        // nextStartedActivity reads the intent Robolectric recorded from startActivity; no
        // activity is actually launched.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailAnimeActivity::class.java.name, intent.component!!.className)
        assertEquals(movie, intent.getParcelableExtra<Anime>("anime"))
    }
}
