package xyz.gl.animetl.api.site_9anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Writable reference bound to this site's api property; the signature string names the getApi
 * getter.
 */
class Site9animeApiProperty(owner: Site9anime) : MutablePropertyReference0Impl(owner, Site9anime::class.java, "api", "getApi()Lxyz/gl/animetl/api/site_9anime/Site9anime\$Api;", 0) {

    override fun get() = (receiver as Site9anime).api
    
    override fun set(value: Any?) {
        (receiver as Site9anime).api = value as Site9anime.Api
    }
}
