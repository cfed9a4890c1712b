package xyz.gl.animetl.api.site_123animes

import okhttp3.ResponseBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The 123animes site: pages, the episode player form and its search.
 */
object Site123animes {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.SITE_123ANIMES.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(Site123animesApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @POST("ajax/episode/info")
        fun postEpisodeRequest(@Body body: RequestBody, @Header("Referer") referer: String): Call<ResponseBody>

        @GET("search")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
