package xyz.gl.animetl.api.provider

import okhttp3.logging.HttpLoggingInterceptor
import unnamed.ErrorLogger
import unnamed.LoaderCallback
import unnamed.SiteHeadersInterceptor
import unnamed.SiteInterceptor
import unnamed.dh6
import unnamed.findGroup
import unnamed.findMatch
import unnamed.jw6
import unnamed.jx6
import unnamed.ly6
import unnamed.matchGroup
import unnamed.on5
import unnamed.qn5
import unnamed.sx6
import unnamed.ur5
import unnamed.vx6
import unnamed.yn5
import unnamed.yw6
import unnamed.zg6
import org.json.JSONObject
import xyz.gl.animetl.model.LinkPlay

object Rovideo {

    private const val BASE = "https://www.rovideo.net"

    private lateinit var api: Api

    /**
     * Builds the shared Api once; holding the lock on this object keeps two callers from both
     * building it.
     */
    fun getOrCreateApi(): Api {
        synchronized(this) {
            if (!this::api.isInitialized) {
                val clientBuilder = zg6.a()
                        .a(SiteInterceptor(BASE))
                        .a(SiteHeadersInterceptor(BASE))

                val interceptor = HttpLoggingInterceptor()
                // The logging interceptor stays installed, but at level NONE it writes nothing.
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                clientBuilder.a(interceptor)

                api = yw6.b()
                        .c(BASE)
                        .a(jx6.d())
                        .g(clientBuilder.b())
                        .e()
                        .b(Api::class.java)
            }
            return api
        }
    }

    fun parseLinks(linkEmbed: String, label: String, referer: String, callback: LoaderCallback) {
        on5.b(qn5<List<LinkPlay>> {
            try {
                // A null body, missing flashvars or bad JSON throws here, is caught below, and
                // yields no links instead of a stream error.
                val page = getOrCreateApi().getPage(linkEmbed, referer).execute().a()!!.x()

                // JS object literal holding the player variables
                val varString = page.findGroup("flashvars[^\\{]+(\\{([^\\{]|\\n)+\\})", 1)

                // quote the keys and swap single quotes so it parses as JSON
                val varJson = varString
                        .replace("([a-z|A-Z|_]+):\\s".toRegex()) { m ->
                            "\"${m.groupValues[1]}\":"
                        }
                        .replace("'", "\"")

                val obj = JSONObject(varJson)
                ErrorLogger.log("ROVIDEO", obj.toString())
                val baseURL = obj.getString("video_url")
                val urlMatcher = baseURL.findMatch("https?.+")

                // A link is emitted only when video_url holds an http or https URL.
                if (urlMatcher.isNotEmpty()) {
                    // Appending the current time as rnd makes each request URL different.
                    val mediaURL = "$urlMatcher&rnd=" + System.currentTimeMillis()

                    // "720p" gives 720; "480" is passed as the fallback when no match exists.
                    val quality = obj.getString("video_url_text").matchGroup("(\\d+)p", 1, "480").toInt()

                    it.onNext(listOf(LinkPlay(url = mediaURL, provider = label, quality = quality, referer = linkEmbed, range = "bytes=0-")))
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            // Runs after success or a caught exception, so the subscriber always gets completion.
            it.onComplete()
        })
                .o(ur5.c())
                .f(yn5.a())
                .l(LinkListConsumer(callback), ErrorIgnorer)
    }

    interface Api {
        @sx6
        fun getPage(@ly6 url: String, @vx6("Referer") referer: String): jw6<dh6>
    }

}
