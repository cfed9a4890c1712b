/*
 * Tags site-page loading with APP_9ANIME and fetches pages and searches through the App9anime
 * client, returning each body as text.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.api.app_9anime.App9anime

class App9animeLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.APP_9ANIME

    /**
     * Throws if the response has no body.
     */
    override fun page(url: String, referer: String) = App9anime.getOrCreateApi().getPage(url, referer).execute().body()!!.string()

    override fun searchPage(keyword: String) = App9anime.getOrCreateApi().search(keyword).execute().body()!!.string()
}
