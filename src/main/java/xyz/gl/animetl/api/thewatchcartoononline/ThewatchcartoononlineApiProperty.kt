/*
 * Exposes the api property of a given Thewatchcartoononline instance as a bound mutable property
 * reference, and its get and set reach that property by casting the stored receiver.
 */
package xyz.gl.animetl.api.thewatchcartoononline

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ThewatchcartoononlineApiProperty(owner: Thewatchcartoononline) : MutablePropertyReference0Impl(owner, Thewatchcartoononline::class.java, "api", "getApi()Lxyz/gl/animetl/api/thewatchcartoononline/Thewatchcartoononline\$Api;", 0) {
    override fun get() = (receiver as Thewatchcartoononline).api
    override fun set(value: Any?) {
        (receiver as Thewatchcartoononline).api = value as Thewatchcartoononline.Api
    }
}
