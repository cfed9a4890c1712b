package unnamed

import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.web_4anime.Web4anime
import xyz.gl.animetl.model.Anime

/**
 * Reads a 4anime browse page (a genre's listing): each "div.item" is one anime with its link,
 * poster and a "div.meta" line naming its year and type, as in the site's search results.
 */
object RelatedAnimeParser {
    fun parse(html: String): List<Anime> = Jsoup.parse(html).select("div.item").mapNotNull { item ->
        item.selectFirst("a")?.let { link ->
            val meta = item.selectFirst("div.meta")?.text() ?: ""
            Anime(link.attr("href"), link.text().replace(Regex("\\(.+\\)"), "").trim(),
                    item.selectFirst("img")?.attr("src")?.let { if (it.startsWith("http") || it.isEmpty()) it else Web4anime.baseUrl + it } ?: "",
                    isMovie = meta.contains(Regex("Movie|Special")),
                    year = meta.findMatch("\\d{4}"),
                    source = AnimeSource.WEB_4ANIME)
        }
    }
}
