package unnamed

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends back the token the site last gave in its X-Token header; the site answers its API only
 * to callers that carry it.
 */
class TokenHeader(context: Context) : Interceptor {
    private val store = context.getSharedPreferences("token_header", Context.MODE_PRIVATE)

    override fun intercept(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        val token = store.getString(host, "")!!
        val request = chain.request().newBuilder()
        if (token.isNotEmpty()) request.header("X-Token", token)
        val response = chain.proceed(request.build())
        response.header("X-Token")?.let { store.edit().putString(host, it).apply() }
        return response
    }
}
