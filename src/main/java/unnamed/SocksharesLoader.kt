/*
 * Uses the shared page-reading form unchanged, fetching through the common per-URL client.
 */
package unnamed

import xyz.gl.animetl.api.AnimeSource

class SocksharesLoader : SitePageLoader() {
    override fun getSource() = AnimeSource.SOCKSHARES
}
