/*
 * Loads Oroanime anime, episodes and playable links from its JSON API. searchAnime gives entries
 * that carry only a slug, and fetchAnimeDetails turns the slug into the id that getEpisodes and
 * emitEpisodeLinks need, so it must run first. emitEpisodeLinks passes links to the emitter in
 * batches as it finds them, and it reads HLS master playlists itself to split them by height.
 * Search and link loading log their failures, while details and episode lists let them propagate.
 */
package unnamed

import io.reactivex.ObservableEmitter
import org.json.JSONException
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay
import java.io.IOException
import java.net.URL
import java.util.ArrayList
import java.util.regex.Pattern

class OroanimeLoader : AnimeLoader() {

    override fun getSource(): AnimeSource = AnimeSource.OROANIME

    @Throws(IOException::class, JSONException::class)
    override fun fetchAnimeDetails(anime: Anime): Anime {
        // !! throws when the response has no body; the caller gets that along with IO and JSON
        // errors.
        val body = Oroanime.getOrCreateApi().animeDetails(anime.slug).execute().body()!!
        val id = body.getString("id")
        // Later episode calls are keyed on this id, not on the slug.
        anime.id = id
        // True when the lower-cased type contains "movie" or "special" anywhere.
        anime.isMovie = "movie|special".toRegex().containsMatchIn(body.getString("type").toLowerCase())
        return anime
    }

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val body = Oroanime.getOrCreateApi().episodeDetail(anime.id, episode.id).execute().body()!!
            // Alternatives go out first and are flagged as embeds; the second part of the label
            // comes from extractHostCode.
            val alternatives = body.getJSONArray("alternative")
            for (i in 0 until alternatives.length()) {
                val link = alternatives.getJSONObject(i).getString("link")
                val name = "[" + getSource().animeSourceCode + "][" + link.extractHostCode() + "]"

                // Each alternative is emitted on its own as a one-element list.
                emitter.onNext(listOf(LinkPlay(link, name, isEmbed = true)))
            }

            // Each default server costs one more request to its link, and the answer holds a data
            // array of streams.
            val defaultServers = body.getJSONArray("defaultServer")
            for (i in 0 until defaultServers.length()) {
                val endpoint = defaultServers.getJSONObject(i)
                val dataResponse = Oroanime.getOrCreateApi()
                    .serverData(endpoint.getString("link"))
                    .execute()
                    .body()!!

                val data = dataResponse.getJSONArray("data")
                for (j in 0 until data.length()) {
                    val originLink = data.getJSONObject(j).getString("link")
                    val type = data.getJSONObject(j).getString("name")
                    // HLS streams are expanded into their variants; a stream with any other name
                    // goes out as one link tagged ST.
                    if (type == "HLS") {
                        val linkPlays = ArrayList<LinkPlay>()
                        // The playlist is opened with a plain URLConnection instead of the
                        // Retrofit client.
                        val inputStream = URL(originLink).openConnection().getInputStream()
                        val responseBody = AppConfig.readStream(inputStream)
                        // Each match captures the height from RESOLUTION and the URI on the line
                        // after the tag.
                        val matcher =
                            Pattern.compile("#EXT-X-STREAM-INF.+RESOLUTION=\\d+x(\\d+).+\\n(.+)")
                                .matcher(responseBody)
                        while (matcher.find()) {
                            // The captured group is the height: "RESOLUTION=1280x720" gives the
                            // label 720.
                            val label = Integer.parseInt(matcher.group(1))
                            val file = originLink.findMatch("https?:\\/\\/.+\\/") + matcher.group(2)
                            val name = "[" + getSource().animeSourceCode + "][HLS]"
                            linkPlays.add(LinkPlay(file, name, label))
                        }
                        // All variants of one playlist go out together, as an empty list when
                        // nothing matched.
                        emitter.onNext(linkPlays)
                    } else {
                        val name = "[" + getSource().animeSourceCode + "][ST]"
                        emitter.onNext(listOf(LinkPlay(originLink, name)))
                    }
                }
            }
        } catch (e: Exception) {
            // A failure stops further emission, but lists already passed to emitter stay
            // delivered.
            ErrorLogger.logException(e)
        }
    }

    @Throws(IOException::class, JSONException::class)
    override fun getEpisodes(anime: Anime): List<Episode> {
        val episodeList = ArrayList<Episode>()
        val responses = Oroanime.getOrCreateApi().episodes(anime.id).execute().body()!!
        for (i in 0 until responses.length()) {
            val response = responses.getJSONObject(i)
            // The number and slug are kept as the strings the API gives.
            val numeric = response.getString("ep_number")
            val url = response.getString("ep_slug")
            episodeList.add(Episode(url, numeric))
        }
        return episodeList
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val animeList = ArrayList<Anime>()
        try {
            val animeResponse = Oroanime.getOrCreateApi().search(keyword).execute().body()!!
            val data = animeResponse.getJSONArray("data")
            for (i in 0 until data.length()) {
                val response = data.getJSONObject(i)
                val url = response.getString("slug")
                // Removes the case-sensitive substring "dub" anywhere in the title, not only as a
                // suffix.
                val title = response.getString("title").replace("dub", "").trim()
                val year = response.getString("released")
                // URL and image stay empty, and the slug is what fetchAnimeDetails later uses to
                // look the anime up.
                animeList.add(
                    Anime(
                        "",
                        title,
                        "",
                        false,
                        "",
                        year = year,
                        slug = url,
                        source = getSource()
                    )
                )
            }
        } catch (e: Exception) {
            // Results parsed before a failure are still returned.
            ErrorLogger.logException(e)
        }
        return animeList
    }
}
