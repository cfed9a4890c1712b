/*
 * Builds a Retrofit client for one site. baseUrl is read from AnimeSource on each access, and
 * getOrCreateApi passes it to SiteClients.getOrCreate together with a bound reference to api.
 */
package xyz.gl.animetl.api.animefreak

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Animefreak site: episode pages, episode lists and its search (JSON).
 */
object Animefreak {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMEFREAK.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(this::api, baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url argument replaces the base address, and slug is added as the anime query
         * parameter.
         */
        @GET
        fun fetchEpisodePage(@Url url: String, @Query("anime") slug: String): Call<ResponseBody>

        @GET("watch/{slug}")
        fun fetchEpisodes(@Path("slug") slug: String): Call<ResponseBody>

        // JSON: {data:[{name, seo_name, aired, episodes:[{episode_name}]}]}
        @GET("search/topSearch")
        fun search(@Query("q") keyword: String): Call<ResponseBody>
    }
}
