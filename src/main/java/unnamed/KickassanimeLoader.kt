/*
 * Scrapes an anime site through the shared Kickassanime API client to search titles, load details
 * and episodes, and find playable links for an episode. searchAnime and fetchAnimeDetails pull
 * JSON embedded in page HTML with regexes and build Anime and Episode objects from it.
 * emitEpisodeLinks reads up to four server links and an ext_servers list from an episode page. It
 * passes each one down a chain of page fetches (extractSourceLinks, resolveEmbedPage,
 * extractVideoLinks, extractHlsLinks, extractServers, extractEmbedSources), and each step pushes
 * LinkPlay lists to the emitter as it finds them. Each method that fetches or parses pages catches
 * any exception and logs it, so a failure gives partial or empty results instead of throwing.
 */
package unnamed

import io.reactivex.ObservableEmitter
import android.util.Base64

import java.net.URLDecoder
import java.util.Locale
import java.util.regex.Pattern

import kotlin.text.Regex

import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.kickassanime.Kickassanime
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class KickassanimeLoader : AnimeLoader() {

    override fun getSource(): AnimeSource = AnimeSource.KICKASSANIME

    override fun searchAnime(keyword:String): List<Anime> {
        val list = mutableListOf<Anime>()
        try {
            val searchHtml = Kickassanime.getOrCreateApi().search(keyword).execute().body()!!.string()
            // A missing pattern, malformed JSON or a null body from the !! above throws, and the
            // catch below then returns whatever has been added so far.
            val jarr = JSONArray(searchHtml.findGroup("animes.+(\\[.+\\])",1))
            for (i in 0 until jarr.length()) {
                val jsonObject = jarr.getJSONObject(i)
                // The thumbnail is the image value followed directly by the poster value.
                list += Anime(
                    url = Kickassanime.baseUrl + jsonObject.getString("slug"),
                    title = jsonObject.getString("name"),
                    thumbnail = jsonObject.getString("image") + jsonObject.getString("poster"),
                    false,
                    "",
                    source = getSource()
                )
            }
        } catch (e:Exception) {
            ErrorLogger.logException(e)
        }
        return list
    }

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            val html = Kickassanime.getOrCreateApi().visit(anime.url).execute().body()!!.string()
            val appdata = html.findGroup("appData[^\\{,]+(\\{[^|]+\\})",1)
            ErrorLogger.logMessage("KICKASS",appdata)
            val jsonObject = JSONObject(appdata).getJSONObject("anime")
            // Any type containing "movie", in any letter case, marks the anime as a movie.
            // Lowercasing uses the device's default locale.
            anime.isMovie = jsonObject.getString("type").lowercase(Locale.getDefault()).contains("movie")
            // The year is the first run of four digits in startdate.
            anime.year = jsonObject.getString("startdate").findMatch("\\d{4}")
            val episodes = mutableListOf<Episode>()
            val episodeArray = jsonObject.getJSONArray("episodes")
            for (i in 0 until episodeArray.length()) {
                val episodeJson = episodeArray.getJSONObject(i)
                val title = episodeJson.getString("num")
                episodes += Episode(Kickassanime.baseUrl + episodeJson.getString("slug"),title)
            }
            // Reversed relative to the page's order. If an exception is thrown earlier, any fields
            // already set stay changed and episodes keeps its previous value.
            anime.episodes = episodes.reversed()
        } catch (e:Exception) {
            ErrorLogger.logException(e)
        }
        return anime
    }

    /**
     * Returns only what fetchAnimeDetails stored and makes no request.
     */
    override fun getEpisodes(anime: Anime): List<Episode> = anime.episodes

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            // The anime page goes in the slot that the other visit calls here fill with the
            // referer.
            val html = Kickassanime.getOrCreateApi().visit(episode.url,anime.url).execute().body()!!.string()
            // The capture stops at the first '[', so the episode object must contain no arrays
            // before its closing brace.
            val episodeJson = JSONObject(html.findGroup("episode\":(\\{[^\\[]+\\})",1))
            // link1 to link4 are tried in order. getString throws on a missing key, which skips
            // the remaining links and extractServers as well.
            val episodeServer = episodeJson.getString("link1")
            if (episodeServer.isNotEmpty()) extractSourceLinks(episodeServer,episode.url,emitter)
            val slVidServer = episodeJson.getString("link2")
            if (slVidServer.isNotEmpty()) extractSourceLinks(slVidServer,episode.url,emitter)
            val slVidS0Server = episodeJson.getString("link3")
            if (slVidS0Server.isNotEmpty()) extractSourceLinks(slVidS0Server,episode.url,emitter)
            val slVidS1Server = episodeJson.getString("link4")
            if (slVidS1Server.isNotEmpty()) extractSourceLinks(slVidS1Server,episode.url,emitter)

            ErrorLogger.logMessage("LINKS", "${episodeServer} $slVidServer, $slVidS0Server $slVidS1Server")

            // Servers listed under ext_servers in the same page are handled after the four direct
            // links.
            extractServers(html,episode.url,emitter)

        } catch (e:Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Hands player HTML to extractVideoLinks. The HTML is either the page the first iframe points
     * to or, when there is no iframe but a Base64.decode call is present, the embed page itself.
     * With neither, nothing is emitted.
     */
    fun resolveEmbedPage(embedUrl:String, referer: String, pn: ObservableEmitter<List<LinkPlay>>) {
        try {
            val embedHtml = Kickassanime.getOrCreateApi().visit(embedUrl,referer).execute().body()!!.string()
            val document = Jsoup.parse(embedHtml)
            val baseUrl = embedUrl.findMatch("https?:\\/\\/[^?]+\\/")
            if (document.selectFirst("iframe") != null) {
                val embedIframe = document.selectFirst("iframe")!!.attr("src")
                val realEmbedUrl = baseUrl + embedIframe
                // The outer embed page is sent as the referer for the inner one.
                val realEmbedHtml = Kickassanime.getOrCreateApi().visit(realEmbedUrl,embedUrl).execute().body()!!.string()
                extractVideoLinks(realEmbedHtml,realEmbedUrl,pn)
            } else if (embedHtml.contains("Base64.decode")) {
                extractVideoLinks(embedHtml,embedUrl,pn)
            }
        } catch (e:Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Emits embed links from the ext_servers JSON array, skipping entries whose name is exactly
     * one of the three listed names.
     */
    fun extractServers(html:String,referer:String,pn: ObservableEmitter<List<LinkPlay>>) {
        try {
            val servers = html.findGroup("ext_servers[^\\[]+(\\[[^\\[]+\\])",1)
            val serverArray = JSONArray(servers)
            for (i in 0 until serverArray.length()) {
                val server = serverArray.getJSONObject(i)
                val serverLink = server.getString("link")
                val serverName = server.getString("name")
                if (!serverName.matches(Regex("Streamango|Oload|OpenUpload"))) {
                    val url = URLDecoder.decode(serverLink.findGroup("data=([^&]+)",1),"UTF-8")
                    ErrorLogger.logMessage("KICKASSANIME",url)
                    if (url.isNotEmpty()) {
                        // A page on that host is itself a server list. Each li.linkserver
                        // data-video URL on the same host is resolved further; any other URL is
                        // emitted as an embed link, with that page as its referer.
                        if (url.contains("gogo-play.net")) {
                            val gogoHtml = Kickassanime.getOrCreateApi().visit(url,referer).execute().body()!!.string()
                            val gogoDoc = Jsoup.parse(gogoHtml)
                            gogoDoc.select("li.linkserver").forEach { linkserver ->
                                val gogoDataVideo = linkserver.attr("data-video")
                                if (gogoDataVideo.contains("gogo-play.net")) {
                                    extractEmbedSources(gogoDataVideo,url,pn)
                                } else {
                                    val gogoLp = LinkPlay(
                                        gogoDataVideo,
                                        "[${getSource().animeSourceCode}][${gogoDataVideo.extractHostCode()}]",
                                        referer = url,
                                        isEmbed = true
                                    )
                                    val gogoList = listOf(gogoLp)
                                    // Each link is emitted as its own one-item list.
                                    pn.onNext(gogoList)
                                }
                            }
                        } else {
                            // Links on other hosts are emitted as embed links with no referer and
                            // tagged with a host code taken from the URL.
                            val lp = LinkPlay(
                                url,
                                "[${getSource().animeSourceCode}][${url.extractHostCode()}]",
                                isEmbed = true
                            )
                            pn.onNext(listOf(lp))
                        }
                    }
                }
            }
        } catch (e:Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * If the page holds a sources array, each src is resolved as an embed page with this page as
     * referer. Otherwise each select#location option is fetched and its Base64 payload decoded,
     * and every http anchor in the decoded text becomes a direct link, with one list per option.
     */
    fun extractSourceLinks(source:String, referer:String,pn:ObservableEmitter<List<LinkPlay>>) {
        try {
            val embedHtml = Kickassanime.getOrCreateApi().visit(source,referer).execute().body()!!.string()
            val sourcesString = embedHtml.findGroup("sources.+(\\[.+\\])",1)

            if (sourcesString.isNotEmpty()) {
                val sourceArray = JSONArray(sourcesString)
                for (i in 0 until sourceArray.length()) {
                    val sv = sourceArray.getJSONObject(i).getString("src")
                    resolveEmbedPage(sv,source,pn)
                }
            } else {
                val downloadList = Jsoup.parse(embedHtml).select("select#location").select("option")
                downloadList.forEach { option ->
                    val list = mutableListOf<LinkPlay>()
                    val sv =  option.attr("value")
                    val svRequest = Kickassanime.getOrCreateApi().visit(sv,source).execute().body()!!.string()
                    // Group 3 is the quoted argument of the first Base64.decode or atob call.
                    val base64=  svRequest.findGroup("(Base64\\.decode|atob)\\((\"|')([^'\"]+)",3)
                    val plainHtml = String(Base64.decode(base64,Base64.DEFAULT))
                    val aRegex = "<a[^><]+href=\"(http[^\"]+)[^<]+<\\/a>"
                    val aPattern = "(144|240|360|480|720|1080)p"
                    val matcher = Pattern.compile(aRegex).matcher(plainHtml)
                    while (matcher.find()) {
                        val element = matcher.group()
                        // Takes the first of 144, 240, 360, 480, 720 or 1080 followed by "p" in
                        // the anchor, so "720p" gives 720. The value 480 is passed as the
                        // fallback.
                        val quality = element.findGroup(aPattern, 1,"480").toInt()
                        val url1 = matcher.group(1)
                        list.add(LinkPlay(url1, "[${getSource().animeSourceCode}][DR]", quality))
                    }
                    // An option with no matching anchors still emits an empty list.
                    pn.onNext(list)
                }

            }

        } catch (e:Exception) {
            ErrorLogger.logException(e)
        }
    }

    fun extractVideoLinks(embedHtml:String, referer:String,pn:ObservableEmitter<List<LinkPlay>>) {
        try {
            // the player page is hidden in one or more Base64.decode("...") calls
            val base64Pattern = "Base64\\.decode\\(\"([^\"]+)"
            // The decoded payloads are joined in page order before searching.
            val plainHtml = StringBuilder()
            val base64Matcher = Pattern.compile(base64Pattern).matcher(embedHtml)
            while (base64Matcher.find()) {
                val encoded = String(Base64.decode(base64Matcher.group(1),Base64.DEFAULT))
                plainHtml.append(encoded)
            }
            val plainHtmlString = plainHtml.toString()
            val m3u8Url = plainHtmlString.findGroup("<source.+src=\"([^\"]+)",1)


            // Three cases are tried in order. A source tag whose src mentions m3u8 goes to
            // extractHlsLinks. Otherwise a sources array is parsed for direct links. Otherwise a
            // file entry with an http m3u8 URL goes to extractHlsLinks. Anything else emits
            // nothing.
            if (m3u8Url.isNotEmpty() && m3u8Url.contains("m3u8")) {
                extractHlsLinks(m3u8Url,referer,pn)
            } else {
                val sources = plainHtmlString.findGroup("sources.+(\\[.+\\])",1)
                if (sources.isNotEmpty()) {
                    // The array uses bare file and label keys, and quoting them turns
                    // {file:"u",label:"720p"} into {"file":"u","label":"720p"}.
                    val correctSources = sources
                        .replace("file:","\"file\":")
                        .replace("label:","\"label\":")
                    val jArr = JSONArray(correctSources)
                    val list = mutableListOf<LinkPlay>()
                    for (i in 0 until jArr.length()) {
                        val jsonObject = jArr.getJSONObject(i)
                        val url = jsonObject.getString("file")
                        val quality = jsonObject.getString("label").let {
                            // The first digits of the label give the height, so "1080p" becomes
                            // 1080. The value 480 is passed as the fallback.
                            it.findMatch("\\d+","480").toInt()
                        }
                        // Entries whose URL doesn't start with http are dropped, and the list is
                        // emitted even if it ends up empty.
                        if (url.isNotEmpty() && url.startsWith("http")) {
                            list.add(LinkPlay(url,"[${getSource().animeSourceCode}][DR]",quality))
                        }
                    }
                    pn.onNext(list)
                } else {
                    val directRegex = "file[^\"]+\"(http[^\"]+)"
                    val directLink = plainHtmlString.findGroup(directRegex,1)
                    if (directLink.isNotEmpty() && directLink.contains("m3u8")) {
                        extractHlsLinks(directLink,referer,pn)
                    }
                }
            }
        } catch (e:Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Fetches an HLS master playlist and emits all its variants in one list, each keeping the
     * given referer.
     */
    fun extractHlsLinks(url:String, referer: String, pn: ObservableEmitter<List<LinkPlay>>) {
        try {
            val list = mutableListOf<LinkPlay>()
            val hlsHtml = Kickassanime.getOrCreateApi().visit(url, referer).execute().body()!!.string()
            // Height comes from RESOLUTION, so 1280x720 gives 720. The variant URI on the next
            // line is used verbatim, up to its line end.
            val pattern = "#EXT-X-STREAM-INF.+RESOLUTION=\\d+x(\\d+).*\\n([^#\\s]+)"
            val matcher = Pattern.compile(pattern).matcher(hlsHtml)
            while (matcher.find()) {
                val qualityInt = matcher.group(1).toInt()
                val link = matcher.group(2)
                list.add(LinkPlay(link, "[${getSource().animeSourceCode}][HLS]", qualityInt, referer = referer))
            }

            // An empty list is emitted when no variant entry matches.
            pn.onNext(list)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Each file entry becomes a link tagged EB, passed without quality or referer arguments.
     */
    fun extractEmbedSources(source: String, referer:String,rn: ObservableEmitter<List<LinkPlay>>) {
        try {
            val svHtml = Kickassanime.getOrCreateApi().visit(source,referer).execute().body()!!.string()
            // Rewrites the script array as JSON: "},]" loses its trailing comma, single quotes
            // become double quotes, and bare keys are quoted. For example, [{file:'a'},] becomes
            // [{"file":"a"}].
            val sv = svHtml.findGroup("sources:(\\[.+\\])",1)
                .replace("},]","}]")
                .replace("'","\"").replace("file:","\"file\":",false)
                .replace("label:","\"label\":")
            val list = mutableListOf<LinkPlay>()
            val jArray = JSONArray(sv)
            for (i in 0 until jArray.length()) {
                list += LinkPlay(jArray.getJSONObject(i).getString("file"),"[${getSource().animeSourceCode}][EB]")
            }
            rn.onNext(list)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

}
