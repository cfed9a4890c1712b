/*
 * Scrapes a web anime site by fetching pages through the Web4anime API and parsing the HTML with
 * Jsoup. Each step catches and logs its own exceptions and returns whatever it had built, so a
 * failed request yields an empty or partial result instead of an error. The Observable methods
 * build their list synchronously inside create, emit it once and complete. fetchAnimeDetails fills
 * the given Anime in place, first swapping an episode URL for its show page URL. emitEpisodeLinks
 * pushes a mirror link and then a direct link to the caller's emitter without completing it.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.net.URLEncoder
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.web_4anime.Web4anime
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Category
import xyz.gl.animetl.model.CategorySection
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

/**
 * Scrapes the Web4Anime site
 */
class Web4animeLoader : AnimeLoader() {
    /**
     * Only delegates to the superclass.
     */
    override fun observeAnime(): Observable<Anime> {
        return super.observeAnime()
    }

    override fun getSource(): AnimeSource {
        return AnimeSource.WEB_4ANIME
    }

    override fun fetchCategories(): Observable<List<CategorySection>> {
        return Observable.create {
            val items = mutableListOf<CategorySection>()
            try {
                // Each genre option on the browse page becomes a category whose URL filters the
                // browse page by that option's value.
                val body = Web4anime.getOrCreateApi().get("${Web4anime.baseUrl}/browse").execute().body()!!.string()
                Jsoup.parse(body).select("select[name=_sft_genre[]]")
                        .select("option").forEach { item ->
                            val link = item.attr("value")
                            val title = item.text()
                            if (link.isNotEmpty()) {
                                items.add(CategorySection(Category(
                                        "${Web4anime.baseUrl}/browse?_sft_genre=$link",
                                        title,
                                        color = CategoryColors.pick(),
                                        source = getSource()
                                )))
                            }
                        }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
            // This runs after a failure as well, so subscribers get an empty or partial list and
            // never onError.
            it.onNext(items)
            it.onComplete()
        }
    }

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            // check if anime is an episode link
            if (anime.url.findMatch("\\/([^\\/]+)(-episode-\\d+\\/.+)").isNotEmpty()) {
                // The episode page links back to its show with a#titleleft, and the second request
                // below then loads the show page.
                val body = Web4anime.getOrCreateApi().get(anime.url).execute().body()!!.string()
                val animeUrl = Jsoup.parse(body).selectFirst("a#titleleft").attr("href")
                anime.url = animeUrl // updated url
            }

            val body = Web4anime.getOrCreateApi().get(anime.url).execute().body()!!.string()
            val document = Jsoup.parse(body)
            anime.apply {
                // Parenthesised text is stripped, so "Naruto (TV)" becomes "Naruto".
                title = document.selectFirst("div.content").selectFirst("p").text()
                        .replace(Regex("\\(.+\\)"), "").trim()
                description = document.select("div#description-mob").text()
                // Reads the year from a link such as "/year/2019" inside the details block.
                year = document.select("div.details").toString().findGroup("\\/year\\/(\\d{4})", 1)
                // isMovie is set only when a type link exists; otherwise the incoming value stays.
                document.selectFirst("div.details").selectFirst("a[href~=/type/]")?.apply {
                    isMovie = text().findMatch("Movie|Special").isNotEmpty()
                }
                // The name is the text matching [1-9]\d*, so "Episode 07" gives "7".
                episodes = document.select("ul.episodes").select("a").map { item ->
                    Episode(
                            url = item.attr("href"),
                            name = item.text().findMatch("[1-9]\\d*")
                    )
                }
            }

            mutableListOf<Category>().apply {
                // Every link in div.content with a non-empty href becomes a category of the anime.
                document.select("div.content").select("a").forEach { item ->
                    val url = item.attr("href")
                    val title = item.text()
                    if (url.isNotEmpty()) {
                        add(Category(
                                url,
                                title,
                                CategoryColors.pick(),
                                getSource()
                        ))
                    }
                }
            }.also {
                anime.categories = it
            }

            // Without a known episode count, the number of scraped episode links is used, for
            // example 24 links give currentEpisode 24.
            if (!anime.hasEpisodeCount) {
                anime.currentEpisode = anime.episodes.size
            }

        } catch (e: Exception) {
            // Fields set before the failure stay, and the partly updated anime is returned.
            ErrorLogger.logException(e)
        }
        return anime
    }

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val body = Web4anime.getOrCreateApi().get(episode.url, anime.url).execute().body()!!.string()
            val document = Jsoup.parse(body)

            // mirror links
            emitMirrorLinks(document.toString(), emitter)

            // direct link
            val directUrl = document.selectFirst("source").attr("src")
            // The quality comes from the URL, for example "video-720p.mp4" gives 720; with no
            // match, or an empty URL, it is 480.
            val quality = directUrl.findGroup("(\\d+)p", 1, "480").toInt()
            if (directUrl.isNotEmpty()) {
                // Each link goes out as its own one-item list, and the emitter is left open for
                // the caller.
                emitter.onNext(listOf(LinkPlay(
                        link = directUrl,
                        name = "[${getSource().animeSourceCode}][DR]",
                        quality = quality,
                        referer = episode.url,
                        headers = LinkHeaders.create(false)
                )))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Returns the list filled by fetchAnimeDetails, so details have to be fetched first for it to
     * hold episodes.
     */
    override fun getEpisodes(anime: Anime) = anime.episodes

    override fun getRelatedAnime(anime: Anime): Observable<List<Anime>> {
        return Observable.create {
            val items = mutableListOf<Anime>()
            try {
                // Without a main category nothing is fetched, and an empty list is emitted.
                anime.mainCategory?.apply {
                    val body = Web4anime.getOrCreateApi().get(url).execute().body()!!.string()
                    items += RelatedAnimeParser.parse(body)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
            it.onNext(items)
            it.onComplete()
        }
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val items = mutableListOf<Anime>()
        try {
            // The keyword is form-encoded, so spaces go out as "+" and "&", "+", "%" or "#" stay in it.
            val query = "action=ajaxsearchlite_search&aslp=${URLEncoder.encode(keyword, "UTF-8")}" +
                    "&asid=2&options=qtranslate_lang%3D0%26set_intitle%3DNone%26customset%255B%255D%3Danime"
            // The search is a POST of form parameters, and each div.item in the returned HTML
            // becomes one result.
            val body = Web4anime.getOrCreateApi().post(query.paramsToRequestBody()).execute().body()!!.string()
            Jsoup.parse(body).select("div.item").forEach { item ->
                items.add(Anime(
                        url = item.selectFirst("a").attr("href"),
                        title = item.selectFirst("a").text()
                                .replace(Regex("\\(.+\\)"), "").trim(),
                        thumbnail = item.selectFirst("img").attr("src").let {
                            // A relative path such as "/img/a.jpg" gets the site base URL put in
                            // front of it.
                            if (it.startsWith("http")) it else "${Web4anime.baseUrl}$it"
                        },
                        year = item.selectFirst("div.meta").text().findMatch("\\d{4}"),
                        isMovie = item.selectFirst("div.meta").text().contains(
                                Regex("Movie|Special")
                        ),
                        description = "",
                        source = getSource()
                ))
            }
        } catch (e: Exception) {
            // Results parsed before the failure are still returned.
            ErrorLogger.logException(e)
        }
        return items
    }

    fun emitMirrorLinks(html: String, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            // Both .+ are greedy, so on the matching line the capture ends at the last ".mp4" and
            // starts at the last "http" before it.
            val mp4 = html.findGroup("mirror_dl.+(http.+\\.mp4)", 1)
            if (mp4.isNotEmpty()) {
                // Only 240, 360, 480, 720 or 1080 followed by p or P counts, so "ep_1080P.mp4"
                // gives 1080 and anything else gives 480.
                val quality = mp4.findGroup("(240|360|480|720|1080)(p|P)", 1, "480").toInt()
                // Unlike the direct link, this one carries no referer or headers.
                emitter.onNext(listOf(LinkPlay(
                        link = mp4,
                        name = "[${getSource().animeSourceCode}][DR]",
                        quality = quality
                )))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
