/*
 * Builds a Retrofit client for one site. getOrCreateApi passes ChiaanimeApiProperty and the
 * AnimeSource address, read anew each time, to SiteClients.getOrCreate.
 */
package xyz.gl.animetl.api.chiaanime

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Chia-anime site: anime pages and its search.
 */
object Chiaanime {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.CHIAANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(ChiaanimeApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url replaces the base address, and no Referer header is sent with this request.
         */
        @GET
        fun getAnimePage(@Url url: String): Call<ResponseBody>

        @GET("search")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
