/*
 * Tags site-page loading with ANIMEHEAVEN and fetches pages and searches through the Animeheaven
 * client, returning each body as text.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.animeheaven.Animeheaven

class AnimeheavenLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIMEHEAVEN

    /**
     * Throws if the response has no body.
     */
    override fun page(url: String, referer: String) = Animeheaven.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Animeheaven.getOrCreateApi().search(keyword).execute().body()!!.string()
}
