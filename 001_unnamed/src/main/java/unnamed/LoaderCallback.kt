package unnamed

import xyz.gl.animetl.model.LinkPlay

/**
 * Receives each list of playable links that a source or an embed-page extractor finds.
 */
interface LoaderCallback {
    fun onLinksLoaded(links: List<LinkPlay>)
}
