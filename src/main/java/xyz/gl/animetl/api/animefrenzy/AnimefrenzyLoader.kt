/*
 * Loads anime from the Animefrenzy API, sending a token read from AppConfig with search and detail
 * requests. searchAnime yields Anime entries whose url is the API _id. fetchAnimeDetails uses that
 * id to fill in the year, the movie flag and the episode list, which getEpisodes only returns, so
 * details must be fetched before any episodes are available. emitEpisodeLinks handles only
 * vidstream episodes and passes each link array to emitLinks, which emits it as one list.
 */
package xyz.gl.animetl.api.animefrenzy

import io.reactivex.ObservableEmitter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AnimeLoader
import unnamed.AppConfig
import unnamed.ErrorLogger
import unnamed.findMatch
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class AnimefrenzyLoader: AnimeLoader() {

    /**
     * Read once, on first use, from a config key built from the lowercased source name, with a
     * fixed default.
     */
    val token by lazy {
        AppConfig.getString(getSource().name.lowercase() + "_cf", "ANIMEFRENZY_TOKEN_PLACEHOLDER")
    }

    override fun getSource(): AnimeSource = AnimeSource.ANIMEFRENZY

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            val body = Animefrenzy.getOrCreateApi().fetchDetails(anime.url, token).execute().body()!!.string()
            val json = JSONObject(body).getJSONObject("data")
            anime.year = json.getString("year")
            // isMovie is true only when type is exactly "movie".
            anime.isMovie = json.getString("type") == "movie"

            val episodes = mutableListOf<Episode>()
            val list = json.getJSONArray("episodes")
            for (i in 0 until list.length()) {
                val it = list.getJSONObject(i)
                val slug = it.getString("slug")
                val epNo = it.getString("episode_number")

                val sources = it.getJSONArray("videos")
                for (j in 0 until sources.length()) {
                    val source = sources.getJSONObject(j)
                    val url = source.getString("video_id")
                    val host = source.getString("host")
                    // One Episode per video, so an episode with three videos adds three entries
                    // that share the same name and slug.
                    episodes += Episode(
                        url = url,
                        name = epNo,
                        host = host,
                        slug = slug
                    )
                }
            }
            // Assigned only after every episode parses; on a failure the old episode list stays,
            // though year and isMovie may already have changed.
            anime.episodes = episodes
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
        return anime
    }

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            // Episodes on any other host emit nothing.
            if (episode.host == "vidstream") {
                val body = Animefrenzy.getOrCreateApi().fetchLinks("vidstreaming", episode.url, episode.slug!!).execute().body()!!.string()
                // The JSON object is cut out of the response with a regex around "source" before
                // it is parsed.
                val json = JSONObject(body.findMatch("\\{.+source.+\\}"))
                if (json.has("source")) {
                    val list = json.getJSONArray("source")
                    emitLinks(list, emitter)
                }
                // source_bk is emitted as a second, separate list, so the emitter can receive two
                // onNext calls for one episode.
                if (json.has("source_bk")) {
                    val list = json.getJSONArray("source_bk")
                    emitLinks(list, emitter)
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }


    override fun getEpisodes(anime: Anime): List<Episode> = anime.episodes


    override fun searchAnime(keyword: String): List<Anime> {
        val animeList = mutableListOf<Anime>()
        try {
            // The keyword is lowercased before the request is sent.
            val body = Animefrenzy.getOrCreateApi().search(keyword.toLowerCase(), token).execute().body()!!.string()
            val json = JSONObject(body)
            val list = json.getJSONArray("data")
            for (i in 0 until list.length()) {
                val obj = list.getJSONObject(i)
                val id = obj.getString("_id")
                val title = obj.getString("canonicalTitle").replace(Regex("\\(.+\\)"), "").trim()
                val slug = obj.getString("slug")
                // isMovie starts as false here; fetchAnimeDetails sets the real value later.
                animeList += Anime(
                    id,
                    title,
                    "",
                    false,
                    "",
                    slug = slug,
                    source = getSource()
                )
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
        return animeList
    }

    /**
     * Builds one list of 720-quality links from each item's file field; a JSON error stops the
     * loop, but the links gathered so far are still emitted, possibly as an empty list.
     */
    fun emitLinks(list: JSONArray, emitter: ObservableEmitter<List<LinkPlay>>) {
        val links = mutableListOf<LinkPlay>()
        try {
            for (j in 0 until list.length()) {
                val item = list.getJSONObject(j)
                val url = item.getString("file")
                val name = "[${getSource().animeSourceCode}][DR]"
                links += LinkPlay(url, name, 720)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        emitter.onNext(links)
    }
}
