package xyz.gl.animetl.api.crunchyroll

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Crunchyroll site: pages, season lists and its catalogue of series.
 */
object Crunchyroll {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.CRUNCHYROLL.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(CrunchyrollApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun page(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET
        fun seasonsPage(@Url url: String): Call<ResponseBody>

        // The whole catalogue, as a script holding {"data":[{name, link, type, id}]}.
        @GET("ajax/?req=RpcApiSearch_GetSearchCandidates")
        fun index(): Call<ResponseBody>
    }
}
