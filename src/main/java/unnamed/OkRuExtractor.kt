package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of ok.ru, read in the shared embed-page form.
 */
object OkRuExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback)
}
