/*
 * Exposes one Animeheaven's api property as a bound mutable reference, and reads and writes go
 * straight to that receiver.
 */
package xyz.gl.animetl.api.animeheaven

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AnimeheavenApiProperty(owner: Animeheaven) : MutablePropertyReference0Impl(owner, Animeheaven::class.java, "api", "getApi()Lxyz/gl/animetl/api/animeheaven/Animeheaven\$Api;", 0) {
    override fun get() = (receiver as Animeheaven).api
    override fun set(value: Any?) { (receiver as Animeheaven).api = value as Animeheaven.Api }

}
