package xyz.gl.animetl.api.site_123animes

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.Site123Api

/**
 * Writable reference bound to one site's api property; the signature string must match getApi's
 * JVM signature.
 */
class Site123animesApiReference(site: Site123Api) : MutablePropertyReference0Impl(site, Site123Api::class.java, "api", "getApi()Lxyz/gl/animetl/api/site_123animes/Site_123animes\u0024Api;", 0) {

    override fun get() = (receiver as Site123Api).api
    
    override fun set(value: Any?) {
        (receiver as Site123Api).api = value as Site123Api.Api
    }
}
