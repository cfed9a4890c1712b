package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of uptobox and uptostream, read in the shared embed-page form.
 */
object UptoboxExtractor {
    fun fetchLinks(url: String, title: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback)
}
