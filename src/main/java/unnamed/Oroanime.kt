/*
 * Describes Oroanime's JSON endpoints for Retrofit and parses their bodies straight into org.json
 * types through a custom converter. OroanimeLoader calls them in order: details by slug to get the
 * id, then the episode list and episode detail by that id, then each server link that the detail
 * lists.
 */
package unnamed

import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.*
import xyz.gl.animetl.api.AnimeSource

/**
 * The Oroanime JSON API: anime details, episode lists, episode servers and search.
 */
object Oroanime {
    lateinit var api: Api

    val baseUrl: String
        get() = AnimeSource.OROANIME.url

    fun getOrCreateApi(): Api = SiteClients.getOrCreate(this::api, baseUrl) {
        SiteClients.create(Api::class.java, baseUrl, converter = JsonConverter)
    }

    // Reads answers as org.json objects or arrays.
    object JsonConverter : Converter.Factory() {
        /**
         * Returning null for any other type lets Retrofit try its next converter factory, and it
         * fails to build the call if none accepts the type.
         */
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? = when (type) {
            JSONObject::class.java -> Converter<ResponseBody, JSONObject> { JSONObject(it.string()) }
            JSONArray::class.java -> Converter<ResponseBody, JSONArray> { JSONArray(it.string()) }
            else -> null
        }
    }

    interface Api {
        @GET("api/anime/{slug}")
        fun animeDetails(@Path("slug") slug: String): Call<JSONObject>

        @GET("api/anime/{id}/episodes")
        fun episodes(@Path("id") id: String): Call<JSONArray>

        @GET("api/anime/{id}/episodes/{episode}")
        fun episodeDetail(@Path("id") id: String, @Path("episode") episode: String): Call<JSONObject>

        /**
         * Takes an absolute link from an episode's defaultServer entries.
         */
        @GET
        fun serverData(@Url url: String): Call<JSONObject>

        @GET("api/search")
        fun search(@Query("q") keyword: String): Call<JSONObject>
    }
}
