/*
 * Exposes Hydrax's mutable api property as a property reference: get reads and set writes api on
 * the bound Hydrax receiver.
 */
package xyz.gl.animetl.api.hydrax

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HydraxApiProperty(
        owner: Hydrax
) : MutablePropertyReference0Impl(owner, Hydrax::class.java, "api", "getApi()Lxyz/gl/animetl/api/hydrax/Hydrax\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as Hydrax).api
    }

    override fun set(value: Any?) {
        (this.receiver as Hydrax).api = value as Hydrax.Api
    }
}
