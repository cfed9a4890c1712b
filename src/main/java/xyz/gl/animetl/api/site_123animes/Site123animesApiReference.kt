package xyz.gl.animetl.api.site_123animes

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Writable reference bound to one site's api property; the signature string must match getApi's
 * JVM signature.
 */
class Site123animesApiReference(site: Site_123animes) : MutablePropertyReference0Impl(site, Site_123animes::class.java, "api", "getApi()Lxyz/gl/animetl/api/site_123animes/Site_123animes\u0024Api;", 0) {

    override fun get() = (receiver as Site_123animes).api
    
    override fun set(value: Any?) {
        (receiver as Site_123animes).api = value as Site_123animes.Api
    }
}
