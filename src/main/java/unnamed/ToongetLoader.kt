/*
 * Parses this source in the shared page form; pages and searches go through the site's own client.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.toonget.Toonget

class ToongetLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.TOONGET

    override fun page(url: String, referer: String) = Toonget.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Toonget.getOrCreateApi().search(keyword).execute().body()!!.string()
}
