/*
 * Scrapes MyAnimeList pages, fetched through synchronous calls on Myanimelist.getOrCreateApi() and
 * parsed with Jsoup or JSONObject, into category sections, anime details, episodes,
 * recommendations and search results. fetchAnimeDetails stores episodesUrl and recommendationsUrl
 * on the Anime, and getEpisodes and getRelatedAnime request those URLs, so details must be fetched
 * first. Each method catches any exception, logs it through ErrorLogger and returns what was built
 * before the failure.
 */
package xyz.gl.animetl.api.myanimelist

import io.reactivex.Observable
import java.net.URLEncoder
import org.json.JSONObject
import org.jsoup.Jsoup
import unnamed.AnimeLoader
import unnamed.CategoryColors
import unnamed.ErrorLogger
import unnamed.cleanThumbUrl
import unnamed.findGroup
import unnamed.findMatch
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Category
import xyz.gl.animetl.model.CategorySection
import xyz.gl.animetl.model.Episode

class MyanimelistLoader : AnimeLoader() {

    override fun getSource(): AnimeSource = AnimeSource.MYANIMELIST

    /**
     * Emits exactly one list and then completes; after a failure the list holds only the sections
     * parsed before it.
     */
    override fun fetchCategories(): Observable<List<CategorySection>> = Observable.create<List<CategorySection>> {
        val categories = arrayListOf<CategorySection>()
        try {
            val html = Myanimelist.getOrCreateApi().getGenres().execute().body()!!.string()
            val doc = Jsoup.parse(html)

            val headers = doc.select("div.anime-manga-search").select("div.normal_header")
            val sections = doc.select("div.genre-link")

            // Headers and genre blocks are paired by index, so a missing header makes headers[i]
            // throw and ends parsing with the sections gathered so far.
            for ((i, section) in sections.withIndex()) {

                val header = headers[i]
                // Links inside the header are removed so that only the header's own text becomes
                // the title.
                header.select("a").remove()
                val sectionTitle = header.text()

                // A section whose title contains "Rankings" is skipped together with all its
                // links.
                if (sectionTitle.contains("Rankings"))
                    continue

                // A CategorySection built with true is a section header, and the CategorySection
                // entries that follow it are that section's items.
                categories.add(CategorySection(true, sectionTitle))

                for (element in section.select("a.genre-name-link")) {
                    val href = element.attr("href")
                    // Drops the parenthesised part of the link text, so "Action (4521)" becomes
                    // "Action". Unlike in fetchAnimeDetails, the href is kept without the baseUrl
                    // prefix.
                    val text = element.text().replace("\\(.+\\)".toRegex(), "").trim()
                    val category = Category(href, text, CategoryColors.pick(), getSource())

                    categories.add(CategorySection(category))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        it.onNext(categories)
        it.onComplete()
    }

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            val response = Myanimelist.getOrCreateApi().getAnime(encodeUrl(anime.url)).execute().body()!!
            val html = response.string()
            val doc = Jsoup.parse(html)
            val info = doc.select("div#content").text()

            val type = info.findGroup("Type:\\s?([^\\s]+)", 1)
            // The whole type must equal TV, ONA or OVA for the anime to count as a series, so
            // "Movie" or "Special" sets isMovie to true.
            anime.isMovie = "TV|ONA|OVA".toRegex().matches(type).not()

            val infoSpaceIt = doc.select("div.spaceit").text()
            // Takes the four digits after the first comma that follows "Aired", so "Aired: Apr 3,
            // 1998 to Apr 24, 1999" gives "1998".
            anime.year = infoSpaceIt.findGroup("Aired[^,]+,\\s?(\\d{4})", 1)
            anime.totalEpisodes = doc.select("div.spaceit").text().findGroup("Episodes:\\s?(\\d+)", 1)

            val categories = mutableListOf<Category>()
            // Every link on the page whose href contains "/genre/" becomes a category, with
            // Myanimelist.baseUrl prefixed to the href.
            doc.select("a[href~=/genre/]").forEach {
                val href = Myanimelist.baseUrl + it.attr("href")
                val text = it.text()
                val category = Category(href, text, CategoryColors.pick(), getSource())
                categories.add(category)
            }

            anime.categories = categories

            anime.score = doc.select("span[itemprop=ratingValue]").text()
            anime.ratingCount = doc.select("span[itemprop=ratingCount]").text()
            anime.description = doc.select("p[itemprop=description]").text()

            // The query string is cut before "/episode" is appended, so ".../Title?x=1" becomes
            // ".../Title/episode".
            anime.episodesUrl = encodeUrl(anime.url.replace("\\?.+".toRegex(), "") + "/episode")

            // If no recommendations link exists, selectFirst returns null and the exception is
            // caught, which leaves recommendationsUrl unset while the fields above stay filled.
            val recUrl = doc.selectFirst("a[href~=userrecs]").attr("href")
            anime.recommendationsUrl = encodeUrl(recUrl)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return anime
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        val episodes = mutableListOf<Episode>()

        // A movie gets one episode whose id is the anime URL and whose number is empty, and no
        // request is made.
        if (anime.isMovie)
            episodes.add(Episode(anime.url, ""))
        else
            try {
                val response = Myanimelist.getOrCreateApi().getPage(
                        anime.episodesUrl,
                        encodeUrl(anime.url)
                ).execute().body()!!

                val infoStr = Jsoup.parse(response.string()).selectFirst("span.fs10").text()
                // The span text is read as two parts split by a slash, such as "(12/24)", which
                // gives "12" and "24".
                val hasInfo = infoStr.findMatch("(\\d+)\\/([^\\)]+)").isNotEmpty()
                val watchedEps = if (hasInfo) infoStr.findGroup("(\\d+)\\/([^\\)]+)", 1).toInt() else 0
                var allEps = if (hasInfo) infoStr.findGroup("(\\d+)\\/([^\\)]+)", 2) else "1"

                // Falls back to a single episode when neither count is a number
                allEps = if (watchedEps == 0 && !"\\d+".toRegex().matches(allEps)) "1" else allEps
                // A nonzero first number replaces the second. "(12/24)" yields 12 episodes,
                // "(0/24)" yields 24, and "(0/?)" yields 1.
                allEps = if (watchedEps == 0) allEps else watchedEps.toString()

                // If the slash pattern is absent, no episodes are added and the list stays empty.
                if (hasInfo)
                    for (i in 0 until allEps.toInt()) {
                        // Ids use a zero-based index and numbers are one-based, so the first
                        // episode has id "<episodesUrl>_0" and number "1".
                        val id = "${anime.episodesUrl}_$i"
                        val number = "${i + 1}"
                        episodes.add(Episode(id, number))
                    }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

        return episodes
    }

    override fun getRelatedAnime(anime: Anime): Observable<List<Anime>> = Observable.create<List<Anime>> {
        val recommended = arrayListOf<Anime>()
        try {
            // Uses the recommendationsUrl stored by fetchAnimeDetails. Without that URL the
            // request fails, and the empty list is still emitted.
            val response = Myanimelist.getOrCreateApi().getPage(anime.recommendationsUrl, encodeUrl(anime.url)).execute().body()!!
            val html = response.string()

            // Each table inside the recommendations container becomes one Anime, marked as not a
            // movie and with an empty rating.
            for (rec in Jsoup.parse(html).select("div.js-scrollfix-bottom-rel").select("table")) {
                val href = rec.selectFirst("a").attr("href")
                val thumb = cleanThumbUrl(rec.selectFirst("img").attr("data-src"))
                val title = rec.selectFirst("strong").text().replace("\\(.+\\)".toRegex(), "").trim()
                recommended.add(Anime(href, title, thumb, false, "", source = getSource()))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        it.onNext(recommended)
        it.onComplete()
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val items = mutableListOf<Anime>()
        try {
            Myanimelist.getOrCreateApi().search(keyword).execute().body()!!.string().let {
                // Only the items of the first category in the JSON response are read. Any missing
                // key throws and ends the loop, and the items collected up to that point are
                // returned.
                val info = JSONObject(it).getJSONArray("categories").getJSONObject(0).getJSONArray("items")

                for (i in 0 until info.length()) {
                    val json = info.getJSONObject(i)

                    val link = json.getString("url")
                    val title = json.getString("name").replace("\\(.+\\)".toRegex(), "").trim()
                    val id = json.getString("id")
                    val coverUrl = cleanThumbUrl(json.getString("image_url"))

                    val payload = json.getJSONObject("payload")
                    val airDate = payload.getString("start_year")
                    // Uses the same rule as fetchAnimeDetails: any media_type other than exactly
                    // TV, ONA or OVA counts as a movie.
                    val isMovie = !payload.getString("media_type").matches("TV|ONA|OVA".toRegex())
                    val rating = payload.getString("score")

                    items.add(Anime(link, title, coverUrl, isMovie, rating, startDate = airDate, id = id, source = getSource()))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return items
    }

    // Percent-encodes runs of non-ASCII characters
    fun encodeUrl(url: String) = url.replace("[^\\x00-\\x7F]+".toRegex()) { URLEncoder.encode(it.value, "UTF-8") }
}
