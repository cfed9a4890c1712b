/*
 * Builds a Retrofit client for one site. api is reached through GogoanimeApiProperty, and baseUrl
 * is read from AnimeSource each time it is used.
 */
package xyz.gl.animetl.api.gogoanime

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Gogoanime site: pages (genres, details, episode lists, mirrors) and its search.
 */
object Gogoanime {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.GOGOANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(GogoanimeApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * One call serves every page kind. The url replaces the base address, and Referer defaults
         * to baseUrl as read at call time.
         */
        @GET
        fun get(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("search.html")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
