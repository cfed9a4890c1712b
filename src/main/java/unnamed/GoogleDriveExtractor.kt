package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed pages of Google Drive, read in the shared embed-page form.
 */
object GoogleDriveExtractor {
    fun fetchLinks(url: String, title: String, cookie: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, cookie = cookie)
}
