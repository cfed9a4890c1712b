/*
 * Builds a Retrofit client for a location look-up. Its address comes from AppConfig.
 * AnimeApp.lookUpCountry tries it second, reading the cc field.
 */
package xyz.gl.animetl.api.iplocation

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import unnamed.AppConfig
import unnamed.SiteClients

/**
 * The myip.com look-up of the device's public address and its country.
 */
object MyIp {
    lateinit var api: Api

    val baseUrl: String
        get() = AppConfig.getString("my_ip", "https://api.myip.com")

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(MyIpApiProperty(this), baseUrl) { SiteClients.create(Api::class.java, baseUrl) }

    interface Api {
        /**
         * A path of "." resolves to the base address itself, so the request goes to that address
         * with no further path.
         */
        @GET(".")
        fun getLocation(): Call<ResponseBody>
    }
}
