/*
 * Gives SitePageLoader raw Justdubs HTML for pages and searches; each call blocks on its request,
 * and a missing body throws.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.justdubs.Justdubs

class JustdubsLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.JUSTDUBS

    override fun page(url: String, referer: String) = Justdubs.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Justdubs.getOrCreateApi().search(keyword).execute().body()!!.string()
}
