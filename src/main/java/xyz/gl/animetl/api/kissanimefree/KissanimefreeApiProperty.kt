/*
 * Exposes Kissanimefree's mutable api property as a property reference; get reads and set writes
 * api on the bound receiver, casting the value to Kissanimefree.Api.
 */
package xyz.gl.animetl.api.kissanimefree

import kotlin.jvm.internal.MutablePropertyReference0Impl

class KissanimefreeApiProperty(
        owner: Kissanimefree
) : MutablePropertyReference0Impl(owner, Kissanimefree::class.java, "api", "getApi()Lxyz/gl/animetl/api/kissanimefree/Kissanimefree\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as Kissanimefree).api
    }

    override fun set(value: Any?) {
        (this.receiver as Kissanimefree).api = value as Kissanimefree.Api
    }
}
