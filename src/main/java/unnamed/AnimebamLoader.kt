/*
 * Tags the inherited site-page loading with the ANIMEBAM source.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource

class AnimebamLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIMEBAM
}
