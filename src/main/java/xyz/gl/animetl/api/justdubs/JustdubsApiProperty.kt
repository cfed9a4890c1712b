/*
 * Exposes Justdubs's mutable api property as a property reference: get reads and set writes api on
 * the bound Justdubs receiver.
 */
package xyz.gl.animetl.api.justdubs

import kotlin.jvm.internal.MutablePropertyReference0Impl

class JustdubsApiProperty(
        owner: Justdubs
) : MutablePropertyReference0Impl(owner, Justdubs::class.java, "api", "getApi()Lxyz/gl/animetl/api/justdubs/Justdubs\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as Justdubs).api
    }

    override fun set(value: Any?) {
        (this.receiver as Justdubs).api = value as Justdubs.Api
    }
}
