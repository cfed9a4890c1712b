/*
 * Exposes Masterani's mutable api property as a property reference; get reads and set writes api
 * on the bound receiver, casting to Masterani.Api.
 */
package xyz.gl.animetl.api.masterani

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MasteraniApiProperty(
        owner: Masterani
) : MutablePropertyReference0Impl(owner, Masterani::class.java, "api", "getApi()Lxyz/gl/animetl/api/masterani/Masterani\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as Masterani).api
    }

    override fun set(value: Any?) {
        (this.receiver as Masterani).api = value as Masterani.Api
    }
}
