package xyz.gl.animetl.api.toonget

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Toonget site: its pages and its search.
 */
object Toonget {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.TOONGET.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(ToongetApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("search")
        fun search(@Query("key") keyword: String): Call<ResponseBody>
    }
}
