/*
 * Builds a Retrofit client for one site. api is reached through KickassanimeApiProperty, whose set
 * accepts only a Kickassanime.Api, and baseUrl follows AnimeSource on each access.
 */
package xyz.gl.animetl.api.kickassanime

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Kickassanime site: its pages (with their embedded data) and its search.
 */
object Kickassanime {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.KICKASSANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(KickassanimeApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url replaces the base address. The raw page body is returned for the caller to
         * parse.
         */
        @GET
        fun visit(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("search")
        fun search(@Query("q") keyword: String): Call<ResponseBody>
    }
}
