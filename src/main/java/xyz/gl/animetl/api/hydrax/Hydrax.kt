/*
 * Builds a Retrofit client for a video host. Its address comes from AppConfig under the hydrax
 * key, with a built-in default passed alongside. api is reached through HydraxApiProperty, which
 * only accepts a Hydrax.Api.
 */
package xyz.gl.animetl.api.hydrax

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.*
import unnamed.AppConfig
import unnamed.SiteClients

/**
 * The Hydrax video host: its embed pages.
 */
object Hydrax {
    lateinit var api: Api

    val baseUrl: String
        get() = AppConfig.getString("hydrax", "https://hydrax.net")

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(HydraxApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String = baseUrl): Call<ResponseBody>
    }
}
