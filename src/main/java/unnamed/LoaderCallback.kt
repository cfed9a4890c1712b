package unnamed

import xyz.gl.animetl.model.LinkPlay

/**
 * Receives the playable links that a source or an embed resolver finds for an episode.
 */
interface LoaderCallback {
    fun onLinksLoaded(links: List<LinkPlay>)
}
