/*
 * Shows a paged list of seasonal anime by parsing HTML pages from a base URL given in the fragment
 * arguments. newInstance stores that URL in a bundle, and onCreate reads it back before the
 * superclass starts. parseAnimeList turns each seasonal card into an Anime, and parseNextPageUrl
 * finds the link after the current page. Looked-up views are kept in a map that is emptied when
 * the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime

class SeasonalAnimeFragment : BasePageListFragment() {

    companion object {
        fun newInstance(baseUrl: String): Fragment {
            val fragment = SeasonalAnimeFragment()
            val args = Bundle()
            args.putString("base_url", baseUrl)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var baseUrl: String
    private var viewCache: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // A lookup that found nothing is stored as null and so is tried again on the next call;
        // with no root view, nothing is stored.
        var view: View? = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun getSourceTitle(): String {
        return super.getSourceTitle() + baseUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // baseUrl is lateinit, so it is set before super.onCreate; a missing argument throws here.
        baseUrl = requireArguments().getString("base_url")!!
        super.onCreate(savedInstanceState)
    }

    override fun getBaseUrl(): String {
        return baseUrl
    }

    override fun parseAnimeList(body: String): List<Anime> {
        val animeList = ArrayList<Anime>()
        try {
            val elements = Jsoup.parse(body).select("div.seasonal-anime")
            for (element in elements) {
                // A card without its title link or image is skipped; the rest are still read.
                val url = element.selectFirst("a.link-title")?.attr("href") ?: continue
                var title = element.selectFirst("a.link-title").text()
                // The greedy pattern removes everything from the first "(" to the last ")", so "A
                // (TV) B (2)" becomes "A " and then "A".
                title = title.replace("\\(.+\\)".toRegex(), "")
                title = title.trim()
                val eps = element.select("div.eps").text()
                val totalEpisodes = eps.findMatch("\\d+")
                var imgUrl = element.selectFirst("img")?.attr("data-src") ?: continue
                // An empty data-src falls back to the plain src attribute.
                if (imgUrl.isEmpty())
                    imgUrl = element.selectFirst("img").attr("src")
                val remainTime = element.select("span.remain-time").text()
                val releaseYear = remainTime.findMatch("\\d{4}")
                val status = element.select("div.info").text()
                // The fourth argument is true whenever the info text lacks "TV".
                val anime = Anime(
                    url,
                    title,
                    imgUrl,
                    !status.contains("TV"),
                    element.select("span.score").text(),
                    totalEpisodes,
                    year = releaseYear,
                    source = AnimeSource.MYANIMELIST
                )
                animeList.add(anime)
            }
        } catch (e: Exception) {
            // Cards read before the exception are still returned.
            ErrorLogger.logException(e)
        }
        return animeList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the map stops views from the destroyed layout being returned once a new view is
        // created.
        clearViewCache()
    }

    override fun parseNextPageUrl(body: String): String? {
        try {
            val pagins = Jsoup.parse(body).select("div.pagination").select("a")
            var i = 0
            for (paging in pagins) {
                // After the increment, i indexes the following link. With links 1, 2 (current), 3,
                // i is 2 at "2", so "3" is returned; a current last link gives null.
                i++
                val clazz = paging.attr("class")
                // the link right after the current page is the next page
                if (clazz.contains("current") && i < pagins.size) {
                    return pagins[i].attr("href")
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return null
    }

}
