/*
 * Exposes Myanimelist's mutable api property as a property reference; get reads and set writes api
 * on the bound receiver, casting to Myanimelist.Api.
 */
package xyz.gl.animetl.api.myanimelist

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MyanimelistApiProperty(
        owner: Myanimelist
) : MutablePropertyReference0Impl(owner, Myanimelist::class.java, "api", "getApi()Lxyz/gl/animetl/api/myanimelist/Myanimelist\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as Myanimelist).api
    }

    override fun set(value: Any?) {
        (this.receiver as Myanimelist).api = value as Myanimelist.Api
    }
}
