/*
 * Exposes IpApi's mutable api property as a property reference: get reads and set writes api on
 * the bound IpApi receiver.
 */
package xyz.gl.animetl.api.iplocation

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IpApiApiProperty(
        owner: IpApi
) : MutablePropertyReference0Impl(owner, IpApi::class.java, "api", "getApi()Lxyz/gl/animetl/api/iplocation/IpApi\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as IpApi).api
    }

    override fun set(value: Any?) {
        (this.receiver as IpApi).api = value as IpApi.Api
    }
}
