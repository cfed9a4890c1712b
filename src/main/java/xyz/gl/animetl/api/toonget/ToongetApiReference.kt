package xyz.gl.animetl.api.toonget

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Writable reference bound to one instance's api property; the signature string must match getApi.
 */
class ToongetApiReference(toonget: Toonget) : MutablePropertyReference0Impl(toonget, Toonget::class.java, "api", "getApi()Lxyz/gl/animetl/api/toonget/Toonget\u0024Api;", 0) {
    override fun get() = (receiver as Toonget).api
    override fun set(value: Any?) {
        (receiver as Toonget).api = value as Toonget.Api
    }
}
