/*
 * Bound mutable reference to one Chiaanime's api property, so callers can read or replace it
 * through the reference.
 */
package xyz.gl.animetl.api.chiaanime

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ChiaanimeApiProperty(owner: Chiaanime) : MutablePropertyReference0Impl(owner, Chiaanime::class.java, "api", "getApi()Lxyz/gl/animetl/api/chiaanime/Chiaanime\$Api;", 0) {
    override fun get() = (receiver as Chiaanime).api
    override fun set(value: Any?) { (receiver as Chiaanime).api = value as Chiaanime.Api }

}
