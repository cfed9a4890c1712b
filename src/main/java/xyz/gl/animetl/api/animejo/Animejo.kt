/*
 * Builds a Retrofit client for one site and the player pages it embeds. api is reached through
 * AnimejoApiProperty, and baseUrl follows AnimeSource.
 */
package xyz.gl.animetl.api.animejo

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Animejo site and the player pages it embeds: pages and its search.
 */
object Animejo {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMEJO.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(AnimejoApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun fetch(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        /**
         * With encoded = true, Retrofit sends the keyword unchanged, so the caller must
         * percent-encode it first. Referer defaults to the current baseUrl.
         */
        @GET("search")
        fun search(@Query("keyword", encoded = true) keyword: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>
    }
}
