package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of mp4upload, read in the shared embed-page form.
 */
object Mp4uploadExtractor {
    fun fetchLinks(url: String, title: String, origin: String, userAgent: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, origin = origin, userAgent = userAgent)
}
