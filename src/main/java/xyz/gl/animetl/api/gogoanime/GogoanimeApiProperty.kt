/*
 * Bound mutable reference to a single Gogoanime's api property, reading and writing it through the
 * receiver given at construction.
 */
package xyz.gl.animetl.api.gogoanime

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class GogoanimeApiProperty(owner: Gogoanime) : MutablePropertyReference0Impl(owner, Gogoanime::class.java, "api", "getApi()Lxyz/gl/animetl/api/gogoanime/Gogoanime\$Api;", 0) {
    override fun get() = (receiver as Gogoanime).api
    override fun set(value: Any?) { (receiver as Gogoanime).api = value as Gogoanime.Api }

}
