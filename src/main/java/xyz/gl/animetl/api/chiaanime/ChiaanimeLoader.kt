/*
 * Scrapes Chiaanime pages for search results, release year and episode list through the Chiaanime
 * api object. searchAnime builds Anime entries from the search page, and fetchAnimeDetails loads
 * one anime's page and fills its year and episodes. getEpisodes later returns those stored
 * episodes without a request. Any exception in either step is logged and leaves a partial result
 * rather than propagating.
 */
package xyz.gl.animetl.api.chiaanime

import io.reactivex.ObservableEmitter
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

import unnamed.AnimeLoader
import unnamed.ErrorLogger
import unnamed.findGroup
import unnamed.findMatch

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay

class ChiaanimeLoader : AnimeLoader() {
    override fun getSource() = AnimeSource.CHIAANIME
    override fun fetchAnimeDetails(anime: Anime): Anime = anime.apply {
        try {
            // body() is forced non-null, so a null body throws here and is logged below, leaving
            // the anime unchanged.
            val html = Chiaanime.getOrCreateApi().getAnimePage(url).execute().body()!!.string()
            val doc = Jsoup.parse(html)

            anime.year = findYear(doc)
            anime.episodes = findEpisodes(doc)
        }catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Takes the first four-digit run from the first info line containing "Air", else "". A missing
     * div#main or div.post throws, which fetchAnimeDetails catches.
     */
    private fun findYear(doc: Document): String {
        val infoLines = doc.selectFirst("div#main")
            .selectFirst("div.post")
            .select("div.d")

        for (line in infoLines) {
            val text = line.text()
            ErrorLogger.logMessage("CHIA", text)
            if (!text.contains("Air")) continue
            return text.findMatch("""\d{4}""")
        }

        return ""
    }

    private fun findEpisodes(doc: Document): List<Episode> = mutableListOf<Episode>().apply {
        val epsElements = doc.select("div[itemprop=episode]")

        for (ep in epsElements) {
            // An episode div without a link throws here, so no episodes are stored even though the
            // year was already set.
            val a = ep.selectFirst("a")
            val linkTxt = a.attr("href")
            val text = a.text()
            val epName = text.findGroup("""Episode\s?(\d+)""", 1)
            add(Episode(linkTxt, epName))
        }
    }

    // This source emits no links.
    override fun emitEpisodeLinks(episode: Episode, anime: Anime, emitter: ObservableEmitter<List<LinkPlay>>) {
    }

    /**
     * Reads what fetchAnimeDetails stored; no request is made here.
     */
    override fun getEpisodes(anime: Anime): List<Episode> = anime.episodes

    override fun searchAnime(keyword: String): List<Anime> = mutableListOf<Anime>().apply {
        try {
            val html = Chiaanime.getOrCreateApi().search(keyword).execute().body()!!.string()
            val doc = Jsoup.parse(html)
            val listing = doc.select("a")
            for (element in listing) {
                // Links that wrap an image are skipped, so only text links become results.
                if (element.selectFirst("img") != null) continue
                // Removes parenthesized text, so "Naruto (Dub)" becomes "Naruto " before trimming.
                val name = element.text().replace(Regex("\\(.+\\)"), "")
                // Only the url, name and source are filled, and the other fields are left empty or
                // false.
                add(Anime(element.attr("href"), name.trim(), "", false, "", source = getSource()))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }
}
