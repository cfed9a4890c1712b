package unnamed

import okhttp3.OkHttpClient
import okhttp3.Request
import xyz.gl.animetl.model.LinkPlay

private val resolveClient by lazy { OkHttpClient() }

/**
 * Follows a Google video link to where it serves the file. A link that no longer answers gets
 * quality 0, which marks it unplayable.
 */
fun LinkPlay.resolve() {
    try {
        val request = Request.Builder().url(link).head().header("User-Agent", UserAgents.getUserAgent())
        if (referer.isNotEmpty()) request.header("Referer", referer)
        resolveClient.newCall(request.build()).execute().use { response ->
            if (response.isSuccessful) link = response.request.url.toString() else quality = 0
        }
    } catch (e: Exception) {
        ErrorLogger.logException(e)
        quality = 0
    }
}
