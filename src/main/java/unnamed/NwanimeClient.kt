/*
 * Holds one Retrofit client for Nwanime whose calls return raw HTML bodies; both calls send the
 * site's base URL as Referer unless the caller gives another.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import xyz.gl.animetl.api.AnimeSource

/**
 * The Nwanime site: pages and its search.
 */
object NwanimeClient {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.NWANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(this::api, baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun pageSync(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        /**
         * The path is relative to baseUrl, and page defaults to the first.
         */
        @GET("search.php")
        fun search(@Query("keyword") keyword: String, @Query("page") page: String = "1",
                   @Header("Referer") referer: String = baseUrl): Call<ResponseBody>
    }
}
