/*
 * Tags the inherited site-page loading with the ANIMEFLIX source.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource

class AnimeflixLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIMEFLIX
}
