/*
 * Scrapes one anime site for search results, episode lists and playable links, filling the
 * AnimeLoader overrides; fetchAnimeDetails returns its argument unchanged. searchAnime and
 * getEpisodes parse HTML with Jsoup and return whatever they collected before any exception.
 * emitEpisodeLinks loads an episode page, finds each redirect path in it and passes each one to
 * buildLinkPlays, which follows the request and labels the URL it ends on. Every result list goes
 * to the emitter as its own onNext, and errors are logged, not rethrown.
 */
package unnamed

import io.reactivex.ObservableEmitter
import java.util.regex.Pattern
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class AnimedaoLoader : AnimeLoader() {
    override fun getSource() = AnimeSource.ANIMEDAO

    override fun fetchAnimeDetails(anime: Anime): Anime {
        return anime
    }

    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
        try {
            val response = AnimeDaoApi.getOrCreateApi().getPage(episode.url, anime.url).execute()
            val html = response.body()!!.string()
            // The raw response's request is the one that produced it, so this is the URL after any
            // redirects.
            val url = response.raw().request.url.toUrl().toString()
            val domain = url.findMatch("https?:\\/\\/[^\\/]+")

            // Matches "/redirect/" followed by anything up to the next quote in the page source.
            val matcher = Pattern.compile("\\/redirect\\/[^\"\']+").matcher(html)
            while (matcher.find()) {
                var path = matcher.group()
                // Every match begins with "/redirect/", so here the page's domain is put in front
                // of it.
                if (!path.startsWith("http")) {
                    path = domain + path
                }

                ErrorLogger.logMessage("ANIMEDAO", path)

                val linkPlays = buildLinkPlays(path, episode.url)
                // Emitted once per redirect; if buildLinkPlays failed, the list sent is empty.
                emitter.onNext(linkPlays)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    fun buildLinkPlays(url: String, referer: String): List<LinkPlay> {
        val linkPlays = mutableListOf<LinkPlay>()
        try {
            val response = AnimeDaoApi.getOrCreateApi().getLinkPlay(url, referer).execute()
            val resultingUrl = response.raw().request.url.toUrl().toString()
            ErrorLogger.logMessage("ANIMEDAO", resultingUrl)

            // Any final URL containing "google" is tagged GV as a direct link; all others become
            // embed links tagged with their host code, as in "[code][host]".
            if (resultingUrl.contains("google")) {
                linkPlays.add(LinkPlay(resultingUrl, "[${getSource().animeSourceCode}][GV]"))
            } else {
                linkPlays.add(LinkPlay(resultingUrl, "[${getSource().animeSourceCode}][${resultingUrl.extractHostCode()}]", isEmbed = true))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return linkPlays
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        val eps = mutableListOf<Episode>()
        try {
            val html = AnimeDaoApi.getOrCreateApi().getPage(anime.url).execute().body()!!.string()
            val doc = Jsoup.parse(html)
            val elements = doc.select("a.episode_well_link")

            for (el in elements) {
                // The href is taken as a path and joined to the base URL.
                val url = AnimeDaoApi.baseUrl + el.attr("href")
                val title = el.select("div.anime-title").text()
                // "Episode 12" gives "12"; a title without that pattern gives an empty number.
                val epNum = title.findGroup("Episode\\s(\\d+)", 1, "")
                eps.add(Episode(url, epNum))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return eps
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val list = mutableListOf<Anime>()
        try {
            val html = AnimeDaoApi.getOrCreateApi().search(keyword).execute().body()!!.string()
            val doc = Jsoup.parse(html)
            val elements = doc.select("div.col-xs-12").select("a")

            for (el in elements) {
                val url = AnimeDaoApi.baseUrl + el.attr("href")
                // Greedy removal from the first "(" to the last ")", so "Title (Dub)" becomes
                // "Title".
                val title = el.select("div.ongoingtitle").select("b").text().replace("\\(.+\\)".toRegex(), "").trim()
                // Case-sensitive: only the exact word "Movie" marks a film.
                val isMovie = title.contains("Movie")
                val year = el.select("div.col-xs-8").text().findMatch("\\d{4}")

                list.add(Anime(
                    url,
                    title,
                    "",
                    isMovie,
                    "",
                    year = year,
                    source = getSource()
                ))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        // Only the first three matches are returned, even when more were parsed.
        return list.take(3)
    }
}
