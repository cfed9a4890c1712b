package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of vodstream.xyz, read in the shared embed-page form.
 */
object VodstreamExtractor {
    fun fetchLinks(url: String, title: String, referer: String, userAgent: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, referer = referer, userAgent = userAgent)
}
