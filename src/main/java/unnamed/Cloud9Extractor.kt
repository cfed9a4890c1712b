package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of cloud9, read in the shared embed-page form.
 */
object Cloud9Extractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback)
}
