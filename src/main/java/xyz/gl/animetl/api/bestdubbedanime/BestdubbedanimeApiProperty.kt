/*
 * Bound mutable reference to one Bestdubbedanime's api property.
 */
package xyz.gl.animetl.api.bestdubbedanime

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The signature string must match the getter of api, including its Bestdubbedanime$Api return
 * type.
 */
internal class BestdubbedanimeApiProperty(owner: Bestdubbedanime) : MutablePropertyReference0Impl(owner, Bestdubbedanime::class.java, "api", "getApi()Lxyz/gl/animetl/api/bestdubbedanime/Bestdubbedanime\$Api;", 0) {
    override fun get() = (receiver as Bestdubbedanime).api
    override fun set(value: Any?) { (receiver as Bestdubbedanime).api = value as Bestdubbedanime.Api }

}
