package xyz.gl.animetl.api.site_123animes

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Writable reference bound to one site's api property; the signature string must match getApi's
 * JVM signature.
 */
class Site123animesApiProperty(owner: Site123animes) : MutablePropertyReference0Impl(owner, Site123animes::class.java, "api", "getApi()Lxyz/gl/animetl/api/site_123animes/Site123animes\$Api;", 0) {

    override fun get() = (receiver as Site123animes).api
    
    override fun set(value: Any?) {
        (receiver as Site123animes).api = value as Site123animes.Api
    }
}
