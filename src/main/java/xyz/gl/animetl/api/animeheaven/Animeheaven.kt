/*
 * Builds a Retrofit client for one site. getOrCreateApi hands AnimeheavenApiProperty and the
 * current AnimeSource address to SiteClients.getOrCreate, along with a factory for the client.
 */
package xyz.gl.animetl.api.animeheaven

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.SiteClients
import xyz.gl.animetl.api.AnimeSource

/**
 * The Animeheaven site: its pages and its search.
 */
object Animeheaven {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.ANIMEHEAVEN.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(AnimeheavenApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * The url replaces the base address. When the referer is left out, it is baseUrl read at
         * the moment of the call.
         */
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>

        @GET("search.php")
        fun search(@Query("q") keyword: String): Call<ResponseBody>
    }
}
