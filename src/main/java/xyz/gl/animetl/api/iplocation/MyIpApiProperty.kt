/*
 * Exposes MyIp's mutable api property as a property reference: get reads and set writes api on the
 * bound MyIp receiver.
 */
package xyz.gl.animetl.api.iplocation

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MyIpApiProperty(
        owner: MyIp
) : MutablePropertyReference0Impl(owner, MyIp::class.java, "api", "getApi()Lxyz/gl/animetl/api/iplocation/MyIp\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as MyIp).api
    }

    override fun set(value: Any?) {
        (this.receiver as MyIp).api = value as MyIp.Api
    }
}
