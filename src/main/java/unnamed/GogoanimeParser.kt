package unnamed

import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.gogoanime.Gogoanime
import xyz.gl.animetl.model.Anime

/**
 * Reads a Gogoanime listing (search results or a genre page): each "ul.items li" is one anime with
 * its name link, poster and "Released: 2012" line. Site-relative links get the base URL.
 */
fun parseGogoanimeListing(html: String): List<Anime> = Jsoup.parse(html).select("ul.items li").mapNotNull { item ->
    item.selectFirst("p.name a")?.let { link ->
        val href = link.attr("href").let { if (it.startsWith("http")) it else Gogoanime.baseUrl + it }
        Anime(href, link.attr("title").ifEmpty { link.text() }.trim(),
                item.selectFirst("img")?.attr("src") ?: "",
                year = item.select("p.released").text().findMatch("\\d{4}"),
                source = AnimeSource.GOGOANIME)
    }
}
