/*
 * Reads this source in the shared page form, fetching pages and searches through the site's own
 * client rather than the common one.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.thewatchcartoononline.Thewatchcartoononline

class ThewatchcartoononlineLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.THEWATCHCARTOONONLINE

    override fun page(url: String, referer: String) = Thewatchcartoononline.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Thewatchcartoononline.getOrCreateApi().search(keyword).execute().body()!!.string()
}
