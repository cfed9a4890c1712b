/*
 * Builds a Retrofit client for a location look-up. Its address comes from AppConfig, with a
 * default passed alongside. AnimeApp.lookUpCountry tries it first and reads the countryCode field.
 */
package xyz.gl.animetl.api.iplocation

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import unnamed.AppConfig
import unnamed.SiteClients

/**
 * The ip-api.com look-up of the device's public address and its country.
 */
object IpApi {
    lateinit var api: Api

    val baseUrl: String
        get() = AppConfig.getString("ip_api", "http://ip-api.com")

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(IpApiApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * Resolved against the base address; the reply is raw JSON that the caller parses itself.
         */
        @GET("json")
        fun getLocation(): Call<ResponseBody>
    }
}
