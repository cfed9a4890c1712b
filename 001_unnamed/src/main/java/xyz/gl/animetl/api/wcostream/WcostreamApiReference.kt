package xyz.gl.animetl.api.wcostream

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.WcostreamApi

/**
 * Writable reference bound to one instance's api property; the signature string must match getApi.
 */
class WcostreamApiReference(wcostream: WcostreamApi) : MutablePropertyReference0Impl(wcostream, WcostreamApi::class.java, "api", "getApi()Lxyz/gl/animetl/api/wcostream/Wcostream\u0024Api;", 0) {
    override fun get() = (receiver as WcostreamApi).api
    override fun set(value: Any?) {
        (receiver as WcostreamApi).api = value as WcostreamApi.Api
    }
}
