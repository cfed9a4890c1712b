/*
 * Loads 9anime search results and series pages. Search reads an HTML fragment carried in a JSON
 * response and turns it into Anime entries. Detail loading fetches the series page, runs it
 * through decodeVideoUrl and logs the decoded text. decodeVideoUrl recovers text from a script
 * that lists numbers and a fromCharCode offset. Failures are logged and give empty or default
 * results.
 */
package unnamed

import java.util.regex.Pattern
import org.json.JSONObject
import org.jsoup.Jsoup
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.site_9anime.Site9anime
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode

class Site9animeLoader : AnimeLoader() {
    override fun getSource() = AnimeSource.SITE_9ANIME

    override fun fetchAnimeDetails(anime: Anime): Anime {
        try {
            val doc = Site9anime.getOrCreateApi().get(
                        anime.url)
                        .execute().body()!!.string()

            // The decoded text, or an empty string if decoding fails, is logged under the "9ANIME"
            // tag.
            val episodesJson = decodeVideoUrl(doc)
            ErrorLogger.logMessage("9ANIME", "$episodesJson")

        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        return anime
    }

    override fun getEpisodes(anime: Anime): List<Episode> {
        return anime.episodes
    }

    override fun searchAnime(keyword: String): List<Anime> {
        val animes = mutableListOf<Anime>()
        try {
            val json = JSONObject(Site9anime.getOrCreateApi().search(keyword)
                    .execute()
                    .body()!!
                    .string())
            // The response is JSON whose "html" field holds the result markup, and each anchor in
            // it is one search hit.
            for (node in Jsoup.parse(json.getString("html")).select("a")) {
                ErrorLogger.logMessage("9ANIME", "$node")
                val animeUrl = Site9anime.baseUrl + node.attr("href")
                // The title comes from the last div inside div.info, and the year is the
                // four-digit run in the span text.
                val rawTitle = node
                        .selectFirst("div.info")
                        .select("div")
                        .last().text()
                val year = node.select("span").text().findMatch("\\d{4}")
                val isDubAnime = rawTitle.findMatch("\\(Dub\\)").isNotEmpty()
                // The greedy match removes everything from the first "(" to the last ")", so
                // "Title (Dub)" becomes "Title" after trim, and "A (TV) B (Dub)" becomes "A".
                val title = rawTitle.replace(Regex("\\(.+\\)"), "")
                        .trim()
                animes.add(
                        Anime(animeUrl,
                                title,
                                "",
                                false,
                                "",
                                year = year,
                                isDubAnime = isDubAnime,
                                source = getSource())
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        // Only the first two parsed hits are returned; after a failure, the hits parsed before it
        // are used.
        return animes.take(2)
    }

    fun decodeVideoUrl(encodedInput: String): String {
        try {
            // encodey is the bracketed number list and key is the number after fromCharCode; if
            // either is missing, the method returns an empty string.
            val encodey = encodedInput.findGroup("\\[(\\d+.+)\\]", 1)
            val key = encodedInput.findGroup("fromCharCode.+\\s(\\d+)", 1)
            if (encodey.isNotEmpty() && key.isNotEmpty()) {
                val matcher = Pattern.compile("\\d+").matcher(encodey)
                val result = StringBuilder()
                // Each number minus the key is one character code
                while (matcher.find()) {
                    // For example, 165 with key 100 gives code 65, which is 'A'; a difference
                    // below zero wraps, because toChar keeps only the low 16 bits, and a number
                    // too large for Int throws, so the catch returns "".
                    val decodedChar = (matcher.group().toInt() - key.toInt()).toChar()
                    result.append(decodedChar)
                }
                return result.toString()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return ""
    }

}
