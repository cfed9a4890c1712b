package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of lotus.vn, read in the shared embed-page form.
 */
object LotusExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback)
}
