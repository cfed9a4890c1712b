package xyz.gl.animetl.api.site_9anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.Site9animeApi

/**
 * Writable reference bound to this site's api property; the signature string names the getApi
 * getter.
 */
class Site9animeApiReference(site: Site9animeApi) : MutablePropertyReference0Impl(site, Site9animeApi::class.java, "api", "getApi()Lxyz/gl/animetl/api/site_9anime/Site_9anime\u0024Api;", 0) {

    override fun get() = (receiver as Site9animeApi).api
    
    override fun set(value: Any?) {
        (receiver as Site9animeApi).api = value as Site9animeApi.Api
    }
}
