package xyz.gl.animetl.api.toonget

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.ToongetApi

/**
 * Writable reference bound to one instance's api property; the signature string must match getApi.
 */
class ToongetApiReference(toonget: ToongetApi) : MutablePropertyReference0Impl(toonget, ToongetApi::class.java, "api", "getApi()Lxyz/gl/animetl/api/toonget/Toonget\u0024Api;", 0) {
    override fun get() = (receiver as ToongetApi).api
    override fun set(value: Any?) {
        (receiver as ToongetApi).api = value as ToongetApi.Api
    }
}
