/*
 * Turns an embed page into one playable link. fetchLinks downloads the page on an io thread
 * through a lazily built Retrofit client. It pulls the flashvars object literal out of the page,
 * rewrites it into JSON and reads video_url and video_url_text. A LinkPlay is handed to
 * LinkListConsumer on the main thread. If an exception is thrown or the URL match is empty,
 * nothing is emitted and the callback is not called, but the stream still completes.
 */
package xyz.gl.animetl.api.provider

import okhttp3.logging.HttpLoggingInterceptor
import unnamed.ErrorLogger
import unnamed.LoaderCallback
import unnamed.SiteHeadersInterceptor
import unnamed.SiteInterceptor
import unnamed.findGroup
import unnamed.findMatch
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import xyz.gl.animetl.model.LinkPlay

object Rovideo {

    private const val BASE = "https://www.rovideo.net"

    private lateinit var api: Api

    fun getOrCreateApi(): Api {
        // Locking the object keeps concurrent io-thread callers from building two clients; the
        // first caller sets api and later ones reuse it.
        synchronized(this) {
            if (!this::api.isInitialized) {
                val clientBuilder = OkHttpClient.Builder()
                        .addInterceptor(SiteInterceptor(BASE))
                        .addInterceptor(SiteHeadersInterceptor(BASE))

                val interceptor = HttpLoggingInterceptor()
                // Level NONE keeps the logging interceptor in the chain but makes it log nothing.
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                clientBuilder.addInterceptor(interceptor)

                api = Retrofit.Builder()
                        .baseUrl(BASE)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .client(clientBuilder.build())
                        .build()
                        .create(Api::class.java)
            }
            return api
        }
    }

    fun fetchLinks(linkEmbed: String, label: String, referer: String, callback: LoaderCallback) {
        Observable.create(ObservableOnSubscribe<List<LinkPlay>> {
            try {
                // A null body makes the !! throw, and the catch below logs that like any other
                // failure.
                val page = getOrCreateApi().getPage(linkEmbed, referer).execute().body()!!.string()

                // JS object literal holding the player variables
                val varString = page.findGroup("flashvars[^\\{]+(\\{([^\\{]|\\n)+\\})", 1)

                // quote the keys and swap single quotes so it parses as JSON
                val varJson = varString
                        .replace("([a-z|A-Z|_]+):\\s".toRegex()) { m ->
                            "\"${m.groupValues[1]}\":"
                        }
                        .replace("'", "\"")

                val obj = JSONObject(varJson)
                ErrorLogger.logMessage("ROVIDEO", obj.toString())
                val baseURL = obj.getString("video_url")
                val httpUrl = baseURL.findMatch("https?.+")

                if (httpUrl.isNotEmpty()) {
                    // The current time in milliseconds goes in as rnd, so each fetch yields a
                    // different URL.
                    val mediaURL = "$httpUrl&rnd=" + System.currentTimeMillis()

                    // For text such as 720p, the captured digits give 720.
                    val quality = obj.getString("video_url_text").findGroup("(\\d+)p", 1, "480").toInt()

                    it.onNext(listOf(LinkPlay(link = mediaURL, name = label, quality = quality, referer = linkEmbed, range = "bytes=0-")))
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
            // Reached after both success and a caught exception, so the stream always ends.
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LinkListConsumer(callback), ErrorIgnorer)
    }

    interface Api {
        @GET
        fun getPage(@Url url: String, @Header("Referer") referer: String): Call<ResponseBody>
    }

}
