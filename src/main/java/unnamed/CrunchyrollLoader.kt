/*
 * Supplies search results, episode lists and HLS stream links for one streaming site. Search
 * downloads the whole catalogue index, caches it with Hawk for a day and filters it locally by
 * title. emitEpisodeLinks reads the media config JSON embedded in an episode page, keeps English
 * hard-subbed HLS streams without DRM, and parseHlsPlaylist fetches each playlist and emits its
 * variants. fetchAnimeDetails returns its argument unchanged, and isSameAnime accepts every pair.
 */
package unnamed

import io.reactivex.ObservableEmitter
import com.orhanobut.hawk.Hawk
import org.json.JSONObject
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.crunchyroll.Crunchyroll
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay
import java.util.Locale
import java.util.regex.Pattern

class CrunchyrollLoader : AnimeLoader() {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, compared against the time stored under cacheTimeKey.
     */
    val cacheDuration = 24 * 60 * 60 * 1000L // 24 hours
    val cacheDataKey = "CRUNCHYROLL_DATA"
    val cacheTimeKey = "CRUNCHYROLL_DATA_CREATE_AT"

    override fun getSource(): AnimeSource {
        return AnimeSource.CRUNCHYROLL
    }

    override fun isSameAnime(rawAnime: Anime, anime: Anime): Boolean {
        return true
    }

    override fun fetchAnimeDetails(anime: Anime): Anime {
        return anime
    }

    override fun emitEpisodeLinks(
        episode: Episode,
        anime: Anime,
        emitter: ObservableEmitter<List<LinkPlay>>
    ) {
        try {
            val response = Crunchyroll.getOrCreateApi()
                .page(episode.url, anime.url)
                .execute().body()!!

            val html = response.string()
            // Group 1 captures the brace-delimited object after "config.media"; since ".+" is
            // greedy, it runs to the last "}" it can reach before being parsed.
            val configJson = html.findGroup("config.media[^\\{]+(\\{.+\\})", 1)
            val jsonObject = JSONObject(configJson)
            val streams = jsonObject.getJSONArray("streams")
            jsonObject.getJSONArray("subtitles")
            for (i in 0 until streams.length()) {
                val stream = streams.getJSONObject(i)
                val subtitle = stream.getString("hardsub_lang")
                val streamFormat = stream.getString("format")
                // Only streams with hard subtitles "enUS" and a format that contains "hls" but not
                // "drm" are used. Each such stream costs one playlist request and one emission.
                if (subtitle == "enUS") {
                    if (streamFormat.contains("hls") && !streamFormat.contains("drm")) {
                        val m3u8Link = stream.getString("url")
                        parseHlsPlaylist(m3u8Link, episode.url, emitter)
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        val episodeList = arrayListOf<Episode>()
        try {
            val response = Crunchyroll.getOrCreateApi()
                .seasonsPage(anime.url)
                .execute().body()!!
            val document = Jsoup.parse(response.string())
            // Entries come from li.group-item inside li.season. The link is the relative href
            // appended to baseUrl, and the name is only the captured number, so "Episode 3" gives
            // "3".
            val groups = document.select("li.season").select("li.group-item")
            for (element in groups) {
                val videoLink = Crunchyroll.baseUrl + element
                    .selectFirst("a").attr("href")
                val episodeName = element
                    .selectFirst("span.series-title").text()
                    .findGroup("Episode\\s(\\d+)", 1)
                val episode = Episode(videoLink, episodeName)
                episodeList.add(episode)
            }
        } catch (e: Exception) {
            // An exception, such as a missing anchor, ends the loop, and the episodes collected so
            // far are still returned.
            ErrorLogger.logException(e)
        }
        return episodeList
    }

    override fun searchAnime(keyword: String): List<Anime> {
        // The index is downloaded only when the stored timestamp is older than cacheDuration;
        // otherwise the cached list is reused.
        val data = if (isCacheExpired()) {
            val searchData = arrayListOf<Anime>()
            try {
                val response = Crunchyroll.getOrCreateApi().index()
                    .execute().body()!!
                val jsonData = response.string().findMatch("\\{.+\\}")
                val jsonObject = JSONObject(jsonData)
                val array = jsonObject.getJSONArray("data")
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    val link = Crunchyroll.baseUrl + item.getString("link")
                    val name = item.getString("name")
                    // Any type other than "Series" marks the entry as a movie.
                    val isSeries = item.getString("type") == "Series"
                    val seriesId = item.getString("id")

                    val anime = Anime(
                        url = link,
                        title = name,
                        isMovie = !isSeries,
                        id = seriesId,
                        source = getSource()
                    )
                    searchData.add(anime)
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }

            // Only a non-empty list is cached, so a failed download gives an empty search now and
            // is retried on the next call.
            if (searchData.isNotEmpty()) {
                cacheSearchData(searchData)
            }
            searchData
        } else {
            getCachedData()
        }

        val result = arrayListOf<Anime>()
        for (anime in data) {
            // A case-insensitive substring test, so "piece" matches "One Piece".
            if (anime.title.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))) {
                result.add(anime)
            }
        }

        return result
    }

    fun cacheSearchData(animeList: List<Anime>) {
        Hawk.put(cacheDataKey, animeList)
        Hawk.put(cacheTimeKey, System.currentTimeMillis())
    }

    fun getCachedData(): List<Anime> {
        return Hawk.get(cacheDataKey, arrayListOf())
    }

    fun isCacheExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        // With no stored time the default is 0, the difference is huge, and the first search
        // always downloads.
        val timeCached = Hawk.get(cacheTimeKey, 0L)
        return (currentTime - timeCached) > cacheDuration
    }

    fun parseHlsPlaylist(
        m3u8Link: String,
        referer: String,
        emitter: ObservableEmitter<List<LinkPlay>>
    ) {
        try {
            val response = Crunchyroll.getOrCreateApi()
                .page(m3u8Link, referer)
                .execute().body()!!

            val m3u8Data = response.string()
            // Pairs each #EXT-X-STREAM-INF line, capturing the height from RESOLUTION, with the
            // following line as the variant URL; RESOLUTION=1280x720 gives quality 720.
            val pattern = Pattern.compile("#EXT-X-STREAM-INF.+RESOLUTION=\\d+x(\\d+).+\\n(.+)")
            val matcher = pattern.matcher(m3u8Data)

            val result = arrayListOf<LinkPlay>()
            while (matcher.find()) {
                val resolution = matcher.group(1).toInt()
                val streamUrl = matcher.group(2)
                val linkPlay = LinkPlay(
                    link = streamUrl,
                    name = "[${getSource().animeSourceCode}][HLS]",
                    quality = resolution,
                    referer = referer,
                    isHls = true
                )
                result.add(linkPlay)
            }
            // All variants from one playlist go out in a single list, which is empty when nothing
            // matched.
            emitter.onNext(result)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
