/*
 * Feeds SitePageLoader the Bestdubbedanime site's pages and keyword searches as text, each fetched
 * with a blocking execute() call on the calling thread.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.bestdubbedanime.Bestdubbedanime

class BestdubbedanimeLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.BESTDUBBEDANIME

    override fun page(url: String, referer: String) = Bestdubbedanime.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Bestdubbedanime.getOrCreateApi().search(keyword).execute().body()!!.string()
}
