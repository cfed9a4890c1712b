package xyz.gl.animetl.api.web_4anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.Web4AnimeApi

/**
 * Writable reference bound to one instance's api property; set casts, so only this site's Api is
 * accepted.
 */
class Web4AnimeApiReference(web4Anime: Web4AnimeApi) : MutablePropertyReference0Impl(web4Anime, Web4AnimeApi::class.java, "api", "getApi()Lxyz/gl/animetl/api/web_4anime/Web_4Anime\u0024Api;", 0) {
    override fun get()
            = (receiver as Web4AnimeApi).api
    override fun set(value: Any?) {
        (receiver as Web4AnimeApi).api = value as Web4AnimeApi.Api
    }
}
