/*
 * Serves SitePageLoader the Darkanime site through DarkanimeClient: pages come back as text, and a
 * search, sent with the base URL as referer, is turned into Anime entries by parseResults.
 */
package unnamed

import org.json.JSONArray
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime

class DarkanimeLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.DARKANIME

    override fun page(url: String, referer: String) = DarkanimeClient.INSTANCE.getOrCreateApi().pageSync(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = DarkanimeClient.INSTANCE.getOrCreateApi().search(keyword, DarkanimeClient.baseUrl).execute().body()!!.string()

    // The search answers JSON: [{"name", "slug", "year"}], each anime at /anime/<slug>.
    override fun parseResults(body: String) = JSONArray(body).let { items ->
        (0 until items.length()).map { items.getJSONObject(it) }.map {
            // optString gives an empty year when the key is missing, while a missing slug or name
            // throws.
            Anime("${DarkanimeClient.baseUrl}/anime/${it.getString("slug")}", it.getString("name"), year = it.optString("year"), source = getSource())
        }
    }
}
