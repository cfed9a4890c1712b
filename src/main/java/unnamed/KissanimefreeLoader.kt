/*
 * Supplies SitePageLoader with Kissanimefree page and search HTML. Each request runs synchronously
 * on the calling thread, and a response without a body throws.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.kissanimefree.Kissanimefree

class KissanimefreeLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.KISSANIMEFREE

    override fun page(url: String, referer: String) = Kissanimefree.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Kissanimefree.getOrCreateApi().search(keyword).execute().body()!!.string()
}
