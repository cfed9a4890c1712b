package xyz.gl.animetl.api.myanimelist

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * MyAnimeList: genres, anime pages, their episode and recommendation pages, and its search.
 */
object Myanimelist {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.MYANIMELIST.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(MyanimelistApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET("anime.php")
        fun getGenres(): Call<ResponseBody>

        @GET
        fun getAnime(@Url url: String): Call<ResponseBody>

        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String): Call<ResponseBody>

        // JSON: {categories:[{items:[{url, name, id, image_url, payload:{start_year, media_type, score}}]}]}
        @GET("search/prefix.json?type=anime")
        fun search(@Query("keyword") keyword: String): Call<ResponseBody>
    }
}
