/*
 * Bound mutable reference to one Animejo's api; the descriptor string names Animejo$Api, so it
 * must follow that type.
 */
package xyz.gl.animetl.api.animejo

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AnimejoApiProperty(owner: Animejo) : MutablePropertyReference0Impl(owner, Animejo::class.java, "api", "getApi()Lxyz/gl/animetl/api/animejo/Animejo\$Api;", 0) {
    override fun get() = (receiver as Animejo).api
    override fun set(value: Any?) { (receiver as Animejo).api = value as Animejo.Api }

}
