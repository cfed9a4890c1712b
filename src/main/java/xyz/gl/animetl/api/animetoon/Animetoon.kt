/*
 * Builds a Retrofit client for one site. getOrCreateApi passes AnimetoonApiProperty and the
 * AnimeSource address, read anew on each access, to SiteClients.getOrCreate.
 */
package xyz.gl.animetl.api.animetoon

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Animetoon site: its pages and its search.
 */
object Animetoon {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMETOON.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(AnimetoonApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url, full or relative, replaces the base address. Referer defaults to baseUrl
         * evaluated at call time.
         */
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("toon/search")
        fun search(@Query("key") keyword: String): Call<ResponseBody>
    }
}
