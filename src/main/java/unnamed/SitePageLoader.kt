package unnamed

import io.reactivex.ObservableEmitter
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

/**
 * The form shared by the sites read page by page: the search page links to each anime with its
 * poster, the anime's page names its year and type and links its episodes ("Episode 3"), and an
 * episode page carries its video files (source tags) and its players (iframes, data-video).
 * A site with a client of its own gives its pages through page and searchPage. Errors are logged,
 * and the results found so far are kept.
 */
abstract class SitePageLoader : AnimeLoader() {

    open fun page(url: String, referer: String): String =
            sitePages(getSource().url).getPage(url, referer).execute().body()!!.string()

    open fun searchPage(keyword: String): String =
            sitePages(getSource().url).search(keyword).execute().body()!!.string()

    override fun searchAnime(keyword: String): List<Anime> {
        val animes = mutableListOf<Anime>()
        try {
            animes.addAll(parseResults(searchPage(keyword)))
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return animes
    }

    // Each link holding a poster is one result, named by its title, the poster's alt or its text.
    open fun parseResults(body: String): List<Anime> {
        val urls = HashSet<String>()
        return Jsoup.parse(body, getSource().url).select("a[href]:has(img)").mapNotNull { link ->
            val url = link.absUrl("href")
            val poster = link.selectFirst("img")!!
            val title = link.attr("title").ifEmpty { poster.attr("alt") }.ifEmpty { link.text() }.trim()
            if (title.isEmpty() || !urls.add(url)) null
            else Anime(url, title, poster.absUrl("src"), source = getSource())
        }
    }

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            val document = Jsoup.parse(page(anime.url, getSource().url), anime.url)
            val text = document.body().text()
            anime.year = text.findGroup("(?i)(?:released|aired|year|date)\\W{0,3}(?:[a-z]+\\.? )?(?:\\d{1,2},? )?((?:19|20)\\d{2})", 1, anime.year)
            anime.isMovie = text.findMatch("(?i)type\\W{0,3}movie").isNotEmpty()
            val urls = HashSet<String>()
            anime.episodes = document.select("a[href]").mapNotNull { link ->
                val number = link.text().findGroup("(?i)\\bep(?:isode)?\\.?\\s*(\\d+)", 1)
                if (number.isEmpty() || !urls.add(link.absUrl("href"))) null else Episode(link.absUrl("href"), number)
            }.sortedBy { it.name.toInt() }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return anime
    }

    override fun getEpisodes(anime: Anime) = anime.episodes

    // The files go out as one list; each player goes out on its own, to be resolved by its host.
    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val document = Jsoup.parse(page(episode.url, anime.url), episode.url)
            val code = getSource().animeSourceCode
            val files = document.select("source[src], video[src]").map { file ->
                val link = file.absUrl("src")
                // The tag's size or label first, else a "720p" in the file's address.
                val quality = (file.attr("size") + " " + file.attr("label")).findGroup("(\\d{3,4})", 1, link.findGroup("(?<!\\d)(\\d{3,4})p", 1, "480")).toInt()
                LinkPlay(link, "[$code][DR]", quality, referer = episode.url, isHls = link.contains(".m3u8"))
            }
            if (files.isNotEmpty()) emitter.onNext(files)
            for (player in document.select("iframe[src], [data-video]")) {
                val link = player.attr("data-video").ifEmpty { player.attr("src") }.trim()
                        .let { if (it.startsWith("//")) "https:$it" else player.absUrl(if (player.hasAttr("data-video")) "data-video" else "src").ifEmpty { it } }
                emitter.onNext(listOf(LinkPlay(link, "[$code][${link.extractHostCode()}]", referer = episode.url, isEmbed = true)))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    companion object {
        private val sites = HashMap<String, SitePages>()

        // The pages of a site with no client of its own.
        fun sitePages(baseUrl: String): SitePages = synchronized(sites) {
            sites.getOrPut(baseUrl) { SiteClients.create(SitePages::class.java, baseUrl) }
        }
    }

    interface SitePages {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String): Call<ResponseBody>

        @GET("search")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
