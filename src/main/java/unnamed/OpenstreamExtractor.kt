package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of openstream.io HLS, read in the shared embed-page form.
 */
object OpenstreamExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback)
}
