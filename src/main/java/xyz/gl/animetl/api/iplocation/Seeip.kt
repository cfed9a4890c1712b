/*
 * Builds a Retrofit client for a location look-up. Its address comes from AppConfig.
 * AnimeApp.lookUpCountry tries it last, reading the country_code field.
 */
package xyz.gl.animetl.api.iplocation

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import unnamed.AppConfig
import unnamed.SiteClients

/**
 * The seeip.org look-up of the device's public address and its country.
 */
object Seeip {
    lateinit var api: Api

    val baseUrl: String
        get() = AppConfig.getString("seeip", "https://api.seeip.org")

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(SeeipApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * Resolved against the base address; the body is raw JSON that the caller parses.
         */
        @GET("geoip")
        fun getLocation(): Call<ResponseBody>
    }
}
