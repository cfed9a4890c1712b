/*
 * Builds a Retrofit client for one site. getOrCreateApi hands App9animeApiProperty and the current
 * AnimeSource address to SiteClients.getOrCreate, with a factory for the client.
 */
package xyz.gl.animetl.api.app_9anime

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The 9anime app site: its pages and its search.
 */
object App9anime {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.APP_9ANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(App9animeApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url replaces the base address. Referer falls back to baseUrl as read at the time of
         * the call.
         */
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("search")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
