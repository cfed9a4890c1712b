/*
 * Gives the Kissanimefree Retrofit service: getOrCreateApi() builds it through SiteClients, stores
 * it in api, and rebuilds it when baseUrl changes.
 */
package xyz.gl.animetl.api.kissanimefree

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Kissanimefree site: its pages and its search.
 */
object Kissanimefree {
    /**
     * Set only by getOrCreateApi(); reading it before the first call throws.
     */
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.KISSANIMEFREE.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(KissanimefreeApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        /**
         * The keyword goes out as s, e.g. search?s=demo.
         */
        @GET("search")
        fun search(@Query("s") keyword: String): Call<ResponseBody>
    }
}
