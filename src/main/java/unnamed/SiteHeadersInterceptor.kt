package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Makes every request look like the site's own browser page: a browser User-Agent, and the site
 * as Referer when the call names none.
 */
class SiteHeadersInterceptor(private val baseUrl: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().header("User-Agent", UserAgents.getUserAgent())
        if (request.header("Referer").isNullOrEmpty()) builder.header("Referer", baseUrl)
        return chain.proceed(builder.build())
    }
}
