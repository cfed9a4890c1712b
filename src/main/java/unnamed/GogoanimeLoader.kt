/*
 * Scrapes the Gogoanime site into the app's models. The genre menu becomes category sections. A
 * series page becomes the year, the movie flag, the episode list and the categories. An episode
 * page becomes playable embed links. Every request goes through Gogoanime.getOrCreateApi() and is
 * parsed with Jsoup. Each method catches every exception, logs it through ErrorLogger and returns
 * or emits what it had built so far, so callers get partial or empty results rather than errors.
 * getEpisodes only returns what fetchAnimeDetails stored in anime.episodes.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.gogoanime.Gogoanime
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Category
import xyz.gl.animetl.model.CategorySection
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class GogoanimeLoader : AnimeLoader() {

    override fun getSource() = AnimeSource.GOGOANIME

    override fun fetchCategories(): Observable<List<CategorySection>> {
        return Observable.create<List<CategorySection>> {
            val cats = mutableListOf<CategorySection>()

            try {
                val doc = Gogoanime.getOrCreateApi().get(Gogoanime.baseUrl).execute().body()
                // Each anchor in the nav.genre menu becomes one section; its href is relative, so
                // it is appended to baseUrl.
                for (node in Jsoup.parse(doc!!.string()).select("nav.genre").select("a")) {
                    node.apply {
                        val catUrl = Gogoanime.baseUrl + attr("href")
                        val title = text()
                        val category = Category(
                            url = catUrl,
                            title = title,
                            color = CategoryColors.pick(),
                            source = getSource()
                        )
                        cats.add(CategorySection(category))
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

            // This is reached even after a failure, so subscribers get the sections parsed before
            // the error, or an empty list, and the stream never signals onError.
            it.onNext(cats)
            it.onComplete()
        }
    }

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            // An episode page URL such as ".../some-show-episode-12" is first resolved to its
            // series page through the link in div.anime-info, because the fields below are read
            // only from the series page.
            if (anime.url.findMatch("-episode-\\d+").isNotEmpty()) {
                val baseUrl = Gogoanime.baseUrl
                val doc = Gogoanime.getOrCreateApi().get(anime.url).execute().body()
                val docEl = Jsoup.parse(doc!!.string())
                anime.url = baseUrl + docEl.selectFirst("div.anime-info")
                    .selectFirst("a")
                    .attr("href")
            }
            // Any exception from here on skips the remaining steps, but fields already assigned to
            // anime stay set.
            val doc = Gogoanime.getOrCreateApi().get(anime.url).execute().body()
            val document = Jsoup.parse(doc!!.string())
            // Add year
            val year = document.selectFirst("div.anime_info_body_bg")
                .text()
                .findGroup("Released:\\s?(\\d{4})", 1)
            anime.year = year

            // Add isMovie
            val type = document.selectFirst("div.anime_info_body")
                .selectFirst("p.type")
                .text()
            anime.isMovie = type.contains("Movie")

            // Add episodes
            val episodes = mutableListOf<Episode>()
            // Asks the ajax list endpoint for episodes 0 through 1999 in one request, identified
            // by the hidden inputs movie_id, default_ep and alias_anime on the series page.
            val episodesTargetUrl = "https://ajax.gogocdn.net/ajax/load-list-episode?" +
                    "ep_start=0&ep_end=1999" +
                    "&id=${document.selectFirst("input#movie_id").attr("value")}" +
                    "&default_ep=${document.selectFirst("input#default_ep").attr("value")}" +
                    "&alias=${document.selectFirst("input#alias_anime").attr("value")}"
            val episodesDoc = Gogoanime.getOrCreateApi().get(episodesTargetUrl, anime.url).execute().body()

            // Each anchor is one episode, and the name keeps only the digits matched in div.name,
            // so "EP 12" gives "12".
            for (node in Jsoup.parse(episodesDoc!!.string()).select("a")) {
                val href = Gogoanime.baseUrl + node.attr("href").trim()
                val title = node.selectFirst("div.name").text()
                episodes.add(Episode(
                    url = href,
                    name = title.findMatch("\\d+")
                ))
            }
            // Episodes are stored in the reverse of the order the list markup gives them.
            anime.episodes = episodes.reversed()
            // If not a movie, set the episode count and an unknown total
            if (anime.isMovie == false) {
                // For example, 24 parsed episodes give currentEpisode 24; movies keep whatever
                // episode values they already had.
                anime.currentEpisode = anime.episodes.size
                anime.totalEpisodes = "???"
            }


            // Add categories
            val categories = mutableListOf<Category>()
            val typeSelect = document.select("p.type").select("a")
            for (node in typeSelect) {
                // Relative hrefs get baseUrl prepended and hrefs starting with "http" are kept;
                // the title attribute, not the link text, becomes the name.
                val link = node.attr("href").let {
                    if (it.startsWith("http") == false) {
                        Gogoanime.baseUrl + it
                    } else {
                        it
                    }
                }
                val name = node.attr("title")

                val category = Category(url = link,
                    title = name,
                    color = CategoryColors.pick(),
                    source = getSource())
                categories.add(category)
            }
            anime.categories = categories
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return anime
    }

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val doc = Gogoanime.getOrCreateApi().get(episode.url, anime.url).execute().body()
            // Each server entry in div.anime_muti_link is emitted on its own as a one-element
            // list, so subscribers receive links one at a time; a failure stops further links but
            // keeps those already emitted.
            for (node in Jsoup.parse(doc!!.string()).select("div.anime_muti_link").select("a")) {
                val source = node.attr("data-video").trim().let {
                    if (it.startsWith("//")) {
                        "https:$it"
                    } else {
                        it
                    }
                }
                val linkPlayWrapper = LinkPlay(
                    link = source,
                    name = "[${getSource().animeSourceCode}][${source.extractHostCode()}]",
                    referer = episode.url,
                    isEmbed = true
                )
                val linkPlay = listOf(linkPlayWrapper)
                emitter.onNext(linkPlay)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    override fun getEpisodes(anime: Anime) = anime.episodes

    override fun getRelatedAnime(anime: Anime): Observable<List<Anime>> {
        return Observable.create<List<Anime>> { emitter ->
            try {
                // With no main category nothing is emitted and the stream completes empty;
                // otherwise the category page is parsed as a listing.
                val cat = anime.mainCategory
                cat?.let {
                    val doc = Gogoanime.getOrCreateApi().get(it.url).execute().body()!!.string()

                    emitter.onNext(parseGogoanimeListing(doc))
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
            emitter.onComplete()
        }
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val animes = mutableListOf<Anime>()

        try {
            val doc = Gogoanime.getOrCreateApi().search(keyword)
                .execute().body()!!.string()

            // On any failure the list stays empty instead of the error reaching the caller.
            animes.addAll(parseGogoanimeListing(doc))
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        return animes
    }
}
