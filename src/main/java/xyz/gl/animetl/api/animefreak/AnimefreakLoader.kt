/*
 * Loads anime from the Animefreak API. searchAnime turns the JSON search result into Anime entries
 * whose slug is the seo_name. getEpisodes scrapes the episode list page for that slug, and
 * emitEpisodeLinks pulls one stream link out of an episode page, so both depend on the slug set
 * during search. fetchAnimeDetails returns the anime unchanged. Each network method catches every
 * exception and logs it, then returns or emits only what it had gathered before the failure.
 */
package xyz.gl.animetl.api.animefreak

import io.reactivex.ObservableEmitter
import java.util.Calendar
import org.json.JSONObject
import org.jsoup.Jsoup
import unnamed.AnimeLoader
import unnamed.ErrorLogger
import unnamed.findGroup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class AnimefreakLoader: AnimeLoader() {

    override fun getSource(): AnimeSource = AnimeSource.ANIMEFREAK

    override fun fetchAnimeDetails(anime: Anime): Anime {
        return anime
    }

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            // body()!! throws on a missing response body; the catch below logs it and nothing is
            // emitted.
            val body = Animefreak.getOrCreateApi().fetchEpisodePage(episode.url, anime.slug).execute().body()!!.string()
            val link = body.findGroup("file\\s=\\s\"([^\"]+)", 1)
            // An empty group result is treated as no link found, so the emitter receives nothing
            // for this episode.
            if (link.isNotEmpty()) {
                // Quality is fixed at 720, and the episode page URL is passed as referer.
                emitter.onNext(listOf(LinkPlay(link, "[${getSource().animeSourceCode}][DR]", 720, referer = episode.url)))
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }


    override fun getEpisodes(anime: Anime): List<Episode> {
        val episodes = mutableListOf<Episode>()
        try {
            val body = Animefreak.getOrCreateApi().fetchEpisodes(anime.slug).execute().body()!!.string()
            val document = Jsoup.parse(body)
            // last() takes only the final tnContent block; if the page has none, the failure is
            // caught and an empty list is returned.
            val list = document.select("div.tnContent").last().select("a")
            for (it in list) {
                val url = it.attr("href")
                val name = it.text()
                // The episode name holds only the number, e.g. link text "Episode 12" gives "12".
                val noEp = name.findGroup("Episode\\s(\\d+)", 1)
                episodes += Episode(url = url, name = noEp)
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
        return episodes
    }


    override fun searchAnime(keyword: String): List<Anime> {
        val animeList = mutableListOf<Anime>()
        try {
            val body = Animefreak.getOrCreateApi().search(keyword).execute().body()!!.string()
            val json = JSONObject(body)
            val list = json.getJSONArray("data")
            for (i in 0 until list.length()) {
                val obj = list.getJSONObject(i)
                // Strips a parenthesised part, e.g. "Naruto (Dub)" becomes "Naruto"; the greedy
                // pattern spans from the first "(" to the last ")".
                val title = obj.getString("name").replace(Regex("\\(.+\\)"), "").trim()
                val url = Animefreak.baseUrl + "/watch/" + obj.getString("seo_name")
                val year = formatYear(obj.getLong("aired"))
                // An entry with an empty episodes array throws here and ends the whole loop,
                // though entries already added are still returned.
                val epsName = obj.getJSONArray("episodes").getJSONObject(0).getString("episode_name")
                // A title whose first episode is not named "Episode ..." is treated as a movie
                val isMovie = !epsName.contains("Episode|episode".toRegex())
                animeList += Anime(
                    url,
                    title,
                    "",
                    isMovie,
                    "",
                    year = year,
                    slug = obj.getString("seo_name"),
                    source = getSource()
                )
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
        return animeList
    }

    /**
     * Treats v as Unix seconds and returns the calendar year in the default time zone, e.g.
     * 1593561600 gives "2020".
     */
    fun formatYear(v: Long): String {
        val date = Calendar.getInstance()
        date.timeInMillis = v * 1000
        return date.get(Calendar.YEAR).toString()
    }
}
