/*
 * Wraps the api property of one Animetoon as a bound mutable reference.
 */
package xyz.gl.animetl.api.animetoon

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AnimetoonApiProperty(owner: Animetoon) : MutablePropertyReference0Impl(owner, Animetoon::class.java, "api", "getApi()Lxyz/gl/animetl/api/animetoon/Animetoon\$Api;", 0) {
    override fun get() = (receiver as Animetoon).api
    /**
     * Throws ClassCastException unless value is an Animetoon.Api.
     */
    override fun set(value: Any?) { (receiver as Animetoon).api = value as Animetoon.Api }

}
