/*
 * Exposes Seeip's mutable api property as a property reference: get reads and set writes api on
 * the bound Seeip receiver.
 */
package xyz.gl.animetl.api.iplocation

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SeeipApiProperty(
        owner: Seeip
) : MutablePropertyReference0Impl(owner, Seeip::class.java, "api", "getApi()Lxyz/gl/animetl/api/iplocation/Seeip\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as Seeip).api
    }

    override fun set(value: Any?) {
        (this.receiver as Seeip).api = value as Seeip.Api
    }
}
