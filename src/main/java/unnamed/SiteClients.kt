package unnamed

import kotlin.reflect.KMutableProperty0
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit service of each site client. A service is built on first use and again
 * when the site's configured URL changes; it is stored through the client's api property.
 */
object SiteClients {
    private val builtFor = HashMap<KMutableProperty0<*>, String>()

    // The api property's reference compares equal for each client, so one entry stands per client.
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreate(api: KMutableProperty0<*>, baseUrl: String, create: () -> T): T = synchronized(builtFor) {
        if (builtFor[api] != baseUrl) {
            (api as KMutableProperty0<Any?>).set(create())
            builtFor[api] = baseUrl
        }
        api.get() as T
    }

    fun <T> create(type: Class<T>, baseUrl: String, vararg interceptors: Interceptor,
                   converter: Converter.Factory = ScalarsConverterFactory.create()): T {
        val client = OkHttpClient.Builder()
        for (interceptor in interceptors) client.addInterceptor(interceptor)
        client.addInterceptor(SiteHeadersInterceptor(baseUrl))
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        client.addInterceptor(logging)
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converter)
                .client(client.build())
                .build()
                .create(type)
    }
}
