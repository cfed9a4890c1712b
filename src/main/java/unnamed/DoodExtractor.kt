package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of dood.to, read in the shared embed-page form.
 */
object DoodExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, referer = referer)
}
