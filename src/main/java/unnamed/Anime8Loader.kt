/*
 * Inherits all page loading from SitePageLoader and only reports ANIME8 as its source.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource

class Anime8Loader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIME8
}
