package xyz.gl.animetl.api.site_9anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Writable reference bound to this site's api property; the signature string names the getApi
 * getter.
 */
class Site9animeApiReference(site: Site_9anime) : MutablePropertyReference0Impl(site, Site_9anime::class.java, "api", "getApi()Lxyz/gl/animetl/api/site_9anime/Site_9anime\u0024Api;", 0) {

    override fun get() = (receiver as Site_9anime).api
    
    override fun set(value: Any?) {
        (receiver as Site_9anime).api = value as Site_9anime.Api
    }
}
