package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the site as Origin and asks for pages the way a browser does.
 */
class SiteInterceptor(private val baseUrl: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
                .header("Origin", baseUrl.findDomain().ifEmpty { baseUrl })
                .header("Accept", "text/html,application/json,*/*;q=0.8")
                .build()
        return chain.proceed(request)
    }
}
