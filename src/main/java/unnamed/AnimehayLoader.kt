/*
 * Tags site-page loading with ANIMEHAY and fetches pages and searches through the AnimeHay client,
 * returning each body as text.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.animehay.AnimeHay

class AnimehayLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIMEHAY

    /**
     * Throws if the response has no body.
     */
    override fun page(url: String, referer: String) = AnimeHay.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = AnimeHay.getOrCreateApi().search(keyword).execute().body()!!.string()
}
