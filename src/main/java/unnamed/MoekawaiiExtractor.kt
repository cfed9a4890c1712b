package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of moekawaii, read in the shared embed-page form.
 */
object MoekawaiiExtractor {
    fun fetchLinks(url: String, title: String, cookie: String, referer: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, cookie = cookie, referer = referer)
}
