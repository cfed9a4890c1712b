/*
 * Builds a Retrofit client for one site. api is reached through AnimeHayApiProperty, and baseUrl
 * is read again from AnimeSource on every access.
 */
package xyz.gl.animetl.api.animehay

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The AnimeHay site: its pages and its search.
 */
object AnimeHay {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMEHAY.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(AnimeHayApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url replaces the base address. For Kotlin callers, Referer defaults to baseUrl as it
         * stands at call time.
         */
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("tim-kiem")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
