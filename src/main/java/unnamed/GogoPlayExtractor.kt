package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of gogo-play, read in the shared embed-page form.
 */
object GogoPlayExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, referer = referer)
}
