package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of mixdrop, read in the shared embed-page form.
 */
object MixdropExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback)
}
