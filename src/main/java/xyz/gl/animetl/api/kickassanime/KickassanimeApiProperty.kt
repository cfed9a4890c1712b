/*
 * Exposes Kickassanime's mutable api property as a property reference; get reads and set writes
 * api on the bound receiver, casting the value to Kickassanime.Api.
 */
package xyz.gl.animetl.api.kickassanime

import kotlin.jvm.internal.MutablePropertyReference0Impl

class KickassanimeApiProperty(
        owner: Kickassanime
) : MutablePropertyReference0Impl(owner, Kickassanime::class.java, "api", "getApi()Lxyz/gl/animetl/api/kickassanime/Kickassanime\$Api;", 0) {
    override fun get(): Any? {
        return (this.receiver as Kickassanime).api
    }

    override fun set(value: Any?) {
        (this.receiver as Kickassanime).api = value as Kickassanime.Api
    }
}
