package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of video pages under a /v/ path, read in the shared embed-page form.
 */
object VideoPathExtractor {
    fun fetchLinks(url: String, title: String, userAgent: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, userAgent = userAgent)
}
