package unnamed

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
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

    private fun openDetail(anime: Anime): DetailAnimeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailAnimeActivity::class.java)
            .putExtra("anime", anime as android.os.Parcelable)
        return Robolectric.buildActivity(DetailAnimeActivity::class.java, intent).setup().get()
    }

    @Test
    fun favouritesAddedFromTheDetailScreenShowInTheFavoritesTab() {
        val first = Anime("https://site.test/one", "One", source = AnimeSource.MYANIMELIST)
        val second = Anime("https://site.test/two", "Two", source = AnimeSource.MYANIMELIST)
        openDetail(first).findViewById<Button>(R.id.favorite)!!.performClick()
        val detail = openDetail(second)
        detail.findViewById<Button>(R.id.favorite)!!.performClick()
        assertEquals(detail.getString(R.string.remove_favorite), detail.findViewById<Button>(R.id.favorite)!!.text)

        val favorites = FavoritesFragment()
        showFragment(favorites)
        val list = favorites.requireView().findViewById<RecyclerView>(R.id.list)!!
        val shown = (list.adapter as AnimeAdapter).animes
        // Newest first.
        assertEquals(listOf("Two", "One"), shown.map { it.title })

        // A second tap on the detail screen takes it off again.
        openDetail(first).findViewById<Button>(R.id.favorite)!!.performClick()
        assertEquals(listOf("Two"), AnimeDb.getInstance(detail).getFavorites().map { it.title })
    }
}
