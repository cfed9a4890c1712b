/*
 * Runs one MockWebServer per site and makes it the configured base url of the given source, so a
 * loader under test fetches from it.
 */
package unnamed

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import xyz.gl.animetl.api.AnimeSource

/**
 * Serves pages from this machine, each under the start of its path, and points the source at them.
 */
class ServedSite(source: AnimeSource, vararg pages: Pair<String, String>) {
    val server = MockWebServer()
    val base: String get() = server.url("/").toString().trimEnd('/')

    init {
        server.dispatcher = object : Dispatcher() {
            // The first pair whose path prefixes the request wins, and BASE in its body becomes
            // the base url. An unmatched path gets 404.
            override fun dispatch(request: RecordedRequest) =
                    pages.firstOrNull { request.path!!.startsWith(it.first) }
                            ?.let { MockResponse().setBody(it.second.replace("BASE", base)) }
                            ?: MockResponse().setResponseCode(404)
        }
        server.start()
        AppConfig.loadJson("""{"${source.name.lowercase()}":"$base"}""")
    }

    /**
     * takeRequest consumes what it returns, so a later call lists only requests made since.
     */
    fun paths() = (0 until server.requestCount).map { server.takeRequest().path!! }
}
