/*
 * Holds one Retrofit API for the Animeaki site, created on demand through SiteClients. The base
 * URL is read from AnimeSource.ANIMEAKI each time it is needed.
 */
package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import xyz.gl.animetl.api.AnimeSource

/**
 * The Animeaki site: pages, player data (JSON), detail pages and its search.
 */
object AnimeakiClient {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMEAKI.url

    /**
     * SiteClients.getOrCreate receives the api property, the current base URL and a factory that
     * builds a new client for that URL.
     */
    fun getOrCreateApi(): Api = SiteClients.getOrCreate(this::api, baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun page(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET
        fun playerPage(@Url url: String): Call<ResponseBody>

        @GET
        fun detailsPage(@Url url: String): Call<ResponseBody>

        /**
         * The search path is resolved against the base URL, and the keyword is sent as the keyword
         * query parameter.
         */
        @GET("search")
        fun searchPage(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
