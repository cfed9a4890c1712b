/*
 * Tags the inherited site-page loading with the ANIMEKISA source.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource

class AnimekisaLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.ANIMEKISA
}
