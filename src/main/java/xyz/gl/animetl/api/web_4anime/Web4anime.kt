package xyz.gl.animetl.api.web_4anime

import okhttp3.ResponseBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The 4anime site: its pages and its search form.
 */
object Web4anime {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.WEB_4ANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(Web4animeApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun get(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @POST("wp-admin/admin-ajax.php")
        fun post(@Body body: RequestBody): Call<ResponseBody>
    }
}
