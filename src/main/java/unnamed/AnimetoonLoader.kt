/*
 * Tags site-page loading with ANIMETOON and fetches pages and searches through the Animetoon
 * client, returning each body as text.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.animetoon.Animetoon

class AnimetoonLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIMETOON

    /**
     * Throws if the response has no body.
     */
    override fun page(url: String, referer: String) = Animetoon.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Animetoon.getOrCreateApi().search(keyword).execute().body()!!.string()
}
