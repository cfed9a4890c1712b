/*
 * Builds a Retrofit client for one site. getOrCreateApi hands JustdubsApiProperty and the current
 * AnimeSource address to SiteClients.getOrCreate, with a factory for the client.
 */
package xyz.gl.animetl.api.justdubs

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Justdubs site: its pages and its search.
 */
object Justdubs {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.JUSTDUBS.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(JustdubsApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url replaces the base address. Referer defaults to baseUrl, evaluated at the time of
         * each call.
         */
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("search")
        fun search(@Query("q") keyword: String): Call<ResponseBody>
    }
}
