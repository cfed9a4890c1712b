package xyz.gl.animetl.api.site_9anime

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The 9anime site: its pages and its search, which answers JSON carrying the result HTML.
 */
object Site9anime {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.SITE_9ANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(Site9animeApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun get(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("ajax/film/search")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
