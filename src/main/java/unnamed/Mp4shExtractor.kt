package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of mp4.sh, read in the shared embed-page form.
 */
object Mp4shExtractor {
    fun fetchLinks(url: String, title: String, referer: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, referer = referer)
}
