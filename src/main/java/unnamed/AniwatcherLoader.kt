/*
 * Tags site-page loading with ANIWATCHER and fetches pages and searches through the Aniwatcher
 * client, returning each body as text.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.aniwatcher.Aniwatcher

class AniwatcherLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIWATCHER

    /**
     * Throws if the response has no body.
     */
    override fun page(url: String, referer: String) = Aniwatcher.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Aniwatcher.getOrCreateApi().search(keyword).execute().body()!!.string()
}
