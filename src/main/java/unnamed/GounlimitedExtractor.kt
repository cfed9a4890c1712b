package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of gounlimited, read in the shared embed-page form.
 */
object GounlimitedExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback)
}
