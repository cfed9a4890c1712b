/*
 * Scrapes a second anime site, filling the same AnimeLoader overrides as the other loaders.
 * fetchAnimeDetails reads the detail page once and stores year and episodes on the Anime, and each
 * Episode keeps a query string built from the page's data attributes. emitEpisodeLinks posts that
 * string, plus a value from the episode page and date and time fields, and reads an iframe address
 * from the reply. A same-site iframe is opened and its source tags become direct links; any other
 * becomes one embed link. Errors are logged and leave results partial or empty.
 */
package unnamed

import io.reactivex.ObservableEmitter
import android.util.Base64
import java.text.SimpleDateFormat
import java.util.Date
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.site_123animes.Site123animes
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class Site123animesLoader : AnimeLoader() {
    override fun getSource() = AnimeSource.SITE_123ANIMES

    /**
     * Fills year and episodes on the passed object and returns that same object.
     * getEpisodes only reads anime.episodes, so it stays as it was until this has run. On an
     * exception, fields set before it are kept.
     */
    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            val html = Site123animes.getOrCreateApi().getPage(anime.url).execute().body()!!.string()
            val doc = Jsoup.parse(html)

            // Year
            val meta = doc.selectFirst("dl.meta").text()
            // Takes the first four-digit run in the meta block, e.g. "Released: 2019" gives
            // "2019".
            anime.year = meta.findMatch("\\d{4}")

            // Episodes
            val episodes = mutableListOf<Episode>()
            val epElements = doc.select("ul.episodes").select("a")

            for (el in epElements) {
                val url = el.attr("href")
                val id = el.attr("data-id")
                val mk = el.attr("data-mk")
                val base = el.attr("data-base")
                // Note the mapping: data-base goes under server and data-mk under id, so id "5",
                // base "1", mk "ab" gives "ep=5&server=1&id=ab".
                val dataString = "ep=$id&server=${base}&id=$mk"
                // The pattern skips leading zeros, so "Ep 007" gives "7" and "Ep 010" gives "10".
                val episodeNumber = el.text().findMatch("[1-9]\\d*")
                episodes.add(Episode(url, episodeNumber, dataString))
            }
            // Assigned only once the loop ends, so a failure part way leaves the old list in
            // place.
            anime.episodes = episodes
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return anime
    }

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val html = Site123animes.getOrCreateApi().getPage(episode.url, anime.url).execute().body()!!.string()
            // The match keeps its "&strx=" prefix, so it can be appended straight after the
            // episode's query string.
            val strx = html.findMatch("&strx=[^&\"]+")

            // Today's date as yyyy-MM-dd, then Base64 with DEFAULT flags, which end the output
            // with a newline; the next two lines do the same for the time as HH-mm-ss.
            val gn = SimpleDateFormat("yyyy-MM-dd").format(Date()).toByteArray(Charsets.UTF_8)
            val logs = Base64.encodeToString(gn, Base64.DEFAULT)
            val log = SimpleDateFormat("HH-mm-ss").format(Date()).toByteArray(Charsets.UTF_8)
            val logBase64 = Base64.encodeToString(log, Base64.DEFAULT)

            // gn is sent empty while logs carries the encoded date and log the encoded time.
            val data = "${episode.data}$strx&gn=&logs=$logs&log=$logBase64".paramsToRequestBody()
            val postResponseBody = Site123animes.getOrCreateApi().postEpisodeRequest(data, episode.url).execute().body()!!.string()
            // Group 1 of the first iframe src in the reply; when it is empty, nothing is emitted
            // for this episode.
            val iframeSrc = postResponseBody.findGroup("<iframe.+src=\"([^\"]+)", 1)

            if (iframeSrc.isNotEmpty()) {
                val finalUrl = if (iframeSrc.startsWith("//")) "https:$iframeSrc" else iframeSrc
                if (finalUrl.contains("123animes")) {
                    // Direct URL handling
                    val linkPlays = mutableListOf<LinkPlay>()
                    val secondaryHtml = Site123animes.getOrCreateApi().getPage(finalUrl, episode.url).execute().body()!!.string()
                    val sources = Jsoup.parse(secondaryHtml).select("source")
                    for (src in sources) {
                        val videoUrl = src.attr("src")
                        // Digits in the size attribute become the quality, e.g. "1080p" gives
                        // 1080; with no digits it falls back to 720.
                        val size = src.attr("size").findMatch("\\d+", "720").toInt()
                        linkPlays.add(LinkPlay(videoUrl, "[${getSource().animeSourceCode}][DR]", size))
                    }
                    // Sent even when the page had no source tags, as an empty list.
                    emitter.onNext(linkPlays)
                } else {
                    emitter.onNext(listOf(LinkPlay(finalUrl, "[${getSource().animeSourceCode}][${finalUrl.extractHostCode()}]", isEmbed = true)))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        return anime.episodes
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val list = mutableListOf<Anime>()
        try {
            val html = Site123animes.getOrCreateApi().search(keyword).execute().body()!!.string()
            val elements = Jsoup.parse(html).select("div.item")

            for (el in elements) {
                val url = Site123animes.baseUrl + el.selectFirst("a").attr("href")
                // Removes every case-sensitive "Tv" and turns double spaces into single ones, so
                // "One Piece Tv" becomes "One Piece".
                val title = el.selectFirst("a").text().replace("Tv", "").replace("\\s\\s".toRegex(), " ").trim()
                val lastText = el.select("p").text()
                // Treated as a film when the item's text mentions "Ep 001".
                val isMovie = lastText.contains("Ep 001")

                list.add(Anime(
                    url,
                    title,
                    "",
                    isMovie,
                    "",
                    source = getSource()
                ))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        // Unlike the search in the other loader, every match is returned.
        return list
    }
}
