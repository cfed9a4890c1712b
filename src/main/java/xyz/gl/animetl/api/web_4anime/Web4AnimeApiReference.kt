package xyz.gl.animetl.api.web_4anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Writable reference bound to one instance's api property; set casts, so only this site's Api is
 * accepted.
 */
class Web4AnimeApiReference(web4Anime: Web_4Anime) : MutablePropertyReference0Impl(web4Anime, Web_4Anime::class.java, "api", "getApi()Lxyz/gl/animetl/api/web_4anime/Web_4Anime\u0024Api;", 0) {
    override fun get()
            = (receiver as Web_4Anime).api
    override fun set(value: Any?) {
        (receiver as Web_4Anime).api = value as Web_4Anime.Api
    }
}
