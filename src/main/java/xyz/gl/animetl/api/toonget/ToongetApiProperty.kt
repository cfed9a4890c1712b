/*
 * Bound mutable property reference to the api of one Toonget instance, whose get and set cast the
 * stored receiver back to Toonget.
 */
package xyz.gl.animetl.api.toonget

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ToongetApiProperty(owner: Toonget) : MutablePropertyReference0Impl(owner, Toonget::class.java, "api", "getApi()Lxyz/gl/animetl/api/toonget/Toonget\$Api;", 0) {
    override fun get() = (receiver as Toonget).api
    override fun set(value: Any?) {
        (receiver as Toonget).api = value as Toonget.Api
    }
}
