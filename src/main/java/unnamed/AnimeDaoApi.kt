package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import xyz.gl.animetl.api.AnimeSource

/**
 * The AnimeDao site: pages, its redirecting player links and its search.
 */
object AnimeDaoApi {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMEDAO.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(this::api, baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        // Followed through its redirects; the caller reads where it ended.
        @GET
        fun getLinkPlay(@Url url: String, @Header("Referer") referer: String): Call<ResponseBody>

        @GET("search/")
        fun search(@Query("search") keyword: String): Call<ResponseBody>
    }
}
