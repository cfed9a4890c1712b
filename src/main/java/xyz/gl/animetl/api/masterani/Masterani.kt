/*
 * Gives the Masterani Retrofit service, built through SiteClients on first use and rebuilt when
 * AnimeSource.MASTERANI's URL changes.
 */
package xyz.gl.animetl.api.masterani

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Masterani site: its pages and its search.
 */
object Masterani {
    lateinit var api: Api

    /**
     * Read anew on each access, so getOrCreateApi() sees a changed source URL.
     */
    val baseUrl: String
        get() = AnimeSource.MASTERANI.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(MasteraniApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        /**
         * The keyword goes out as search, e.g. anime/search?search=demo.
         */
        @GET("anime/search")
        fun search(@Query("search") keyword: String): Call<ResponseBody>
    }
}
