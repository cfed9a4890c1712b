package unnamed

import xyz.gl.animetl.api.provider.EmbedPage

/**
 * Embed hosts with no extractor of their own that are still read in the shared embed-page form.
 * Hydrax is the one such video host the app knows (xyz.gl.animetl.api.hydrax).
 */
object LinkResolver {
    private val HOSTS = listOf("hydrax")

    fun canResolve(url: String): Boolean = HOSTS.any { url.contains(it) }

    fun resolve(url: String, title: String, referer: String, callback: LoaderCallback) =
            EmbedPage.fetchLinks(url, title, callback, referer = referer)
}
