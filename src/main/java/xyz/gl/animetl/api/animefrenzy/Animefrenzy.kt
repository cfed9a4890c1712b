/*
 * Builds a Retrofit client for one site's JSON API. getOrCreateApi hands the current AnimeSource
 * address and a bound reference to api to SiteClients.getOrCreate.
 */
package xyz.gl.animetl.api.animefrenzy

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Animefrenzy API: details, episode sources and search, all JSON; the token is sent with each call.
 */
object Animefrenzy {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMEFRENZY.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(this::api, baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The token is sent as the Authorization header exactly as given, so any scheme prefix it
         * needs must already be part of it.
         */
        @GET("api/anime/{id}")
        fun fetchDetails(@Path("id") id: String, @Header("Authorization") token: String): Call<ResponseBody>

        /**
         * This call sends no token; server and videoId fill path segments.
         */
        @GET("api/{server}/{videoId}")
        fun fetchLinks(@Path("server") server: String, @Path("videoId") videoId: String, @Query("slug") slug: String): Call<ResponseBody>

        @GET("api/search")
        fun search(@Query("q") keyword: String, @Header("Authorization") token: String): Call<ResponseBody>
    }
}
