/*
 * Feeds Masterani's page and search HTML into SitePageLoader; each call blocks on its request.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.masterani.Masterani

class MasteraniLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.MASTERANI

    /**
     * Throws when Retrofit returns no body, as on an error status.
     */
    override fun page(url: String, referer: String) = Masterani.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = Masterani.getOrCreateApi().search(keyword).execute().body()!!.string()
}
