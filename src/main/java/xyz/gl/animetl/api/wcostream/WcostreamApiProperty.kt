/*
 * Bound mutable property reference to the api of one Wcostream instance, whose get and set cast
 * the stored receiver back to Wcostream.
 */
package xyz.gl.animetl.api.wcostream

import kotlin.jvm.internal.MutablePropertyReference0Impl

class WcostreamApiProperty(owner: Wcostream) : MutablePropertyReference0Impl(owner, Wcostream::class.java, "api", "getApi()Lxyz/gl/animetl/api/wcostream/Wcostream\$Api;", 0) {
    override fun get() = (receiver as Wcostream).api
    override fun set(value: Any?) {
        (receiver as Wcostream).api = value as Wcostream.Api
    }
}
