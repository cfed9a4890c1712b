/*
 * Scrapes one anime site with Jsoup for search results, details and episodes, and turns episode
 * pages into playable links pushed to an RxJava emitter. emitEpisodeLinks walks from the episode
 * page to the server pages to the player JSON, and parseJsonLinks either emits direct files or
 * hands embed URLs to extractStreamingLinks. getEpisodes only returns the list that
 * fetchAnimeDetails stored on the Anime, so details must be fetched first. Every step logs its
 * exceptions through ErrorLogger and keeps what it already has instead of throwing.
 */
package unnamed

import io.reactivex.ObservableEmitter
import org.json.JSONObject
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay
import java.util.Locale

class AnimeakiLoader : AnimeLoader() {

    override fun getSource(): AnimeSource {
        return AnimeSource.ANIMEAKI
    }

    override fun emitEpisodeLinks(
        episode: Episode,
        anime: Anime,
        emitter: ObservableEmitter<List<LinkPlay>>
    ) {
        // Requests are nested three deep; a failed server or file request is logged and the loop
        // goes on to the next one.
        try {
            // Step 1: Fetch main page (episode page)
            val mainPageResponse = AnimeakiClient.getOrCreateApi()
                .page(episode.url, anime.url)
                .execute().body()!!
            val mainHtml = mainPageResponse.string()
            val mainDoc = Jsoup.parse(mainHtml)
            // Each a.movie-server href is a server page, and its request passes the episode URL as
            // the second argument, just as the episode request passes the anime URL.
            val serverLinks = mainDoc.select("a.movie-server")
            for (serverLinkEl in serverLinks) try {
                val serverPageUrl = serverLinkEl.attr("href")
                // Step 2: Fetch server page
                val serverPageResponse = AnimeakiClient.getOrCreateApi()
                    .page(serverPageUrl, episode.url)
                    .execute().body()!!
                val serverHtml = serverPageResponse.string()
                val serverDoc = Jsoup.parse(serverHtml)
                // Each li.movie-server on a server page carries a data-url-file value that names
                // one player JSON to fetch.
                val fileUrls = serverDoc.select("li.movie-server")
                for (fileEl in fileUrls) try {
                    val fileUrl = fileEl.attr("data-url-file")

                    // Step 3: Fetch player data (JSON)
                    val playerPageResponse = AnimeakiClient.getOrCreateApi()
                        .playerPage(fileUrl)
                        .execute().body()!!
                    val jsonResponse = playerPageResponse.string()

                    // Links are emitted as they are found, so one episode can produce many onNext
                    // calls; nothing here calls onComplete or onError.
                    parseJsonLinks(jsonResponse, emitter)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Reflects only what fetchAnimeDetails last stored on this Anime.
     */
    override fun getEpisodes(anime: Anime): List<Episode> {
        return anime.episodes
    }

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            val response = AnimeakiClient.getOrCreateApi()
                .detailsPage(anime.url)
                .execute().body()!!
            val document = Jsoup.parse(response.string())

            val infoSpan = document.select("p.card-text").text()
            // The year comes from matching four digits against the joined text of all p.card-text
            // paragraphs, so "Released 2019" gives "2019".
            anime.year = infoSpan.findMatch("\\d{4}")

            val episodes = mutableListOf<Episode>()
            val episodeElements = document.select("div.card-body")
            for (el in episodeElements) {
                val title = el.select("h5.card-title").text()
                // Only card bodies whose heading contains "episodes", in any letter case, are
                // read. Every anchor in them becomes an Episode, with its href as the URL and its
                // text as the name.
                if (title.lowercase(Locale.getDefault()).contains("episodes")) {
                    val links = el.select("a")
                    for (link in links) {
                        val videoLink = link.attr("href")
                        val episodeTitle = link.text()
                        val episode = Episode(
                            url = videoLink,
                            name = episodeTitle
                        )
                        episodes.add(episode)
                    }
                }
            }
            // The list is assigned only after parsing ends, so an exception partway leaves the old
            // episodes in place, while a year already set stays set.
            anime.episodes = episodes
            // The check is case-sensitive, so a title with only lower-case "movie" is not flagged.
            anime.isMovie = anime.title.contains("Movie")
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return anime
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val result = arrayListOf<Anime>()
        try {
            val response = AnimeakiClient.getOrCreateApi()
                .searchPage(keyword)
                .execute().body()!!
            val document = Jsoup.parse(response.string())
            val elements = document.select("div.col-6")
            for (el in elements) {
                // Cards without an anchor or a div.movie-title are skipped rather than added with
                // blank fields.
                val videoLink = el.selectFirst("a")?.attr("href") ?: continue
                val title = el.selectFirst("div.movie-title")?.text() ?: continue

                val anime = Anime(
                    url = videoLink,
                    title = title,
                    source = getSource()
                )
                result.add(anime)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return result
    }

    /**
     * Expects a "files" array whose entries carry a "type". "player" entries hold their own
     * "files" list of file and label pairs, "embed" entries hold a "url", and other types are
     * ignored. One exception stops the rest of the array, but links already emitted stay emitted.
     */
    fun parseJsonLinks(json: String, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val jsonObject = JSONObject(json)
            val filesArray = jsonObject.getJSONArray("files")
            for (i in 0 until filesArray.length()) {
                val fileObj = filesArray.getJSONObject(i)
                when (fileObj.getString("type")) {
                    "player" -> {
                        val innerFiles = fileObj.getJSONArray("files")
                        for (j in 0 until innerFiles.length()) {
                            val linkObj = innerFiles.getJSONObject(j)
                            val file = linkObj.getString("file")
                            val label = linkObj.getString("label")
                            // Quality is the digit run found in the label, so "720p" gives 720;
                            // "360" is passed to findMatch as its second argument.
                            val res = label.findMatch("\\d+", "360").toInt()

                            // File URLs containing "google" get the "GV" tag and all others get
                            // "EB", giving names such as "[code][GV]".
                            val host = if (file.contains("google")) "GV" else "EB"
                            val play = LinkPlay(
                                link = file,
                                name = "[${getSource().animeSourceCode}][$host]",
                                quality = res
                            )

                            // GV links are resolved first and dropped if quality is still zero or
                            // below afterwards; EB links are emitted unchecked.
                            if (host == "GV") {
                                play.resolve()
                                if (play.quality > 0) {
                                    emitter.onNext(listOf(play))
                                }
                            } else {
                                emitter.onNext(listOf(play))
                            }
                        }
                    }

                    "embed" -> {
                        val embedLink = fileObj.getString("url")
                        extractStreamingLinks(embedLink, emitter)
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    fun extractStreamingLinks(videoLink: String, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            // URLs containing both checked substrings are fetched as server lists, and each
            // li.linkserver with a non-empty data-video becomes an embed link. Any other URL is
            // emitted unchanged as an embed link.
            if (videoLink.contains("vidstreaming") && videoLink.contains("streaming.php")) {
                val streamingPage = AnimeakiClient.getOrCreateApi()
                    .page(videoLink, videoLink)
                    .execute().body()!!
                val document = Jsoup.parse(streamingPage.string())
                val linkServers = document.select("li.linkserver")
                for (linkServer in linkServers) {
                    val stream = linkServer.attr("data-video")
                    if (stream.isNotEmpty()) {
                        val play = LinkPlay(
                            link = stream,
                            name = "[${getSource().animeSourceCode}][${stream.extractHostCode()}]",
                            isEmbed = true
                        )
                        emitter.onNext(listOf(play))
                    }
                }
            } else {
                val play = LinkPlay(
                    link = videoLink,
                    name = "[${getSource().animeSourceCode}][${videoLink.extractHostCode()}]",
                    isEmbed = true
                )
                emitter.onNext(listOf(play))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
