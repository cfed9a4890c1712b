package unnamed

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies a site behind Cloudflare hands out (its clearance among them) and sends them
 * back, so later requests pass without a new check. With clear set, cookies kept before are
 * dropped first.
 */
class Cloudflare(context: Context, clear: Boolean) : Interceptor {
    private val store = context.getSharedPreferences("cloudflare_cookies", Context.MODE_PRIVATE)

    init {
        if (clear) store.edit().clear().apply()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        val cookie = store.getString(host, "")!!
        val request = chain.request().newBuilder()
        if (cookie.isNotEmpty() && chain.request().header("Cookie") == null) request.header("Cookie", cookie)
        val response = chain.proceed(request.build())
        val received = response.headers("Set-Cookie").map { it.substringBefore(";") }
        if (received.isNotEmpty()) {
            val cookies = LinkedHashMap<String, String>()
            for (part in (cookie.split("; ") + received).filter { it.contains("=") }) {
                cookies[part.substringBefore("=")] = part
            }
            store.edit().putString(host, cookies.values.joinToString("; ")).apply()
        }
        return response
    }
}
