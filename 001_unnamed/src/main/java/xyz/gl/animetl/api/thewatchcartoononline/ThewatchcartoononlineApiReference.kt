package xyz.gl.animetl.api.thewatchcartoononline

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.ThewatchcartoononlineApi

/**
 * Writable reference to the api property of one bound instance, read and written through receiver.
 */
class ThewatchcartoononlineApiReference(thewatchcartoononline: ThewatchcartoononlineApi) : MutablePropertyReference0Impl(thewatchcartoononline, ThewatchcartoononlineApi::class.java, "api", "getApi()Lxyz/gl/animetl/api/thewatchcartoononline/Thewatchcartoononline\u0024Api;", 0) {
    override fun get() = (receiver as ThewatchcartoononlineApi).api
    /**
     * The cast fails if the value is not this site's Api.
     */
    override fun set(value: Any?) {
        (receiver as ThewatchcartoononlineApi).api = value as ThewatchcartoononlineApi.Api
    }
}
