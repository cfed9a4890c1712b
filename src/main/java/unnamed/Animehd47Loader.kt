/*
 * Tags the inherited site-page loading with the ANIMEHD47 source.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource

class Animehd47Loader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIMEHD47
}
