package xyz.gl.animetl.api.web_4anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Writable reference bound to one instance's api property; set casts, so only this site's Api is
 * accepted.
 */
class Web4animeApiProperty(owner: Web4anime) : MutablePropertyReference0Impl(owner, Web4anime::class.java, "api", "getApi()Lxyz/gl/animetl/api/web_4anime/Web4anime\$Api;", 0) {
    override fun get()
            = (receiver as Web4anime).api
    override fun set(value: Any?) {
        (receiver as Web4anime).api = value as Web4anime.Api
    }
}
