/*
 * Parses this source in the shared page form, with pages and searches fetched by the site's own
 * client.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.wcostream.Wcostream

class WcostreamLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.WCOSTREAM

    override fun page(url: String, referer: String) = Wcostream.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Wcostream.getOrCreateApi().search(keyword).execute().body()!!.string()
}
