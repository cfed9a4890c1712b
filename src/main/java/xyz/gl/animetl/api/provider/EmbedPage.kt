package xyz.gl.animetl.api.provider

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ErrorLogger
import unnamed.LoaderCallback
import unnamed.findGroup
import xyz.gl.animetl.model.LinkPlay

/**
 * The form the embed-page extractors share: the page is fetched with the headers the call passes,
 * every mp4/m3u8 URL it carries becomes a link, and the links reach the callback on the main thread.
 */
object EmbedPage {

    private val client by lazy { OkHttpClient.Builder().build() }

    // An absolute, protocol-relative or (after a quote, '=' or '(') relative address.
    private val MEDIA_URL = "((https?:)?//|(?<=[\"'=(])/)[^\"'\\s<>]+?\\.(mp4|m3u8)[^\"'\\s<>]*".toRegex()

    // A file's own entry ends at a closing brace or tag, or where the next file starts.
    private val ENTRY_END = "[}>]|${MEDIA_URL.pattern}".toRegex()

    fun fetchLinks(url: String, title: String, callback: LoaderCallback, referer: String = "",
                   cookie: String = "", userAgent: String = "", origin: String = "") {
        Observable.create(ObservableOnSubscribe<List<LinkPlay>> {
            try {
                val request = Request.Builder().url(url)
                mapOf("Referer" to referer, "Cookie" to cookie, "User-Agent" to userAgent, "Origin" to origin)
                        .forEach { (name, value) -> if (value.isNotEmpty()) request.header(name, value) }
                val page = client.newCall(request.build()).execute().use { r -> r.body!!.string() }
                val links = findLinks(page, url, title, cookie, userAgent, origin)
                // A page without a media URL gives no links.
                if (links.isNotEmpty()) it.onNext(links)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
            it.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LinkListConsumer(callback), ErrorIgnorer)
    }

    /**
     * Each link is played with the embed page as referer, its address resolved against that page. Its
     * quality is the first "720p"-like label in the URL or in the rest of its own entry, else 480.
     */
    fun findLinks(page: String, embedUrl: String, title: String, cookie: String = "",
                  userAgent: String = "", origin: String = ""): List<LinkPlay> {
        val text = page.replace("\\/", "/").replace("&quot;", "\"")
        val base = embedUrl.toHttpUrlOrNull()
        return MEDIA_URL.findAll(text).map { m ->
            val entry = text.substring(m.range.last + 1, minOf(text.length, m.range.last + 81)).split(ENTRY_END).first()
            val quality = (m.value + " " + entry).findGroup("(?<!\\d)(\\d{3,4})p", 1, "480").toInt()
            val link = base?.resolve(m.value)?.toString() ?: m.value
            LinkPlay(link = link, name = title, quality = quality, referer = embedUrl, cookie = cookie,
                    userAgent = userAgent, origin = origin, isHls = m.value.contains("m3u8"))
        }.distinctBy { it.link }.toList()
    }
}
