package xyz.gl.animetl.api.wcostream

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Wcostream site: its pages and its search.
 */
object Wcostream {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.WCOSTREAM.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(WcostreamApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("search")
        fun search(@Query("catara") keyword: String): Call<ResponseBody>
    }
}
