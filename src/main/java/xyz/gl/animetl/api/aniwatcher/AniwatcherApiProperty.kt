/*
 * Bound mutable reference to one Aniwatcher's api property; get reads and set writes that field on
 * the stored receiver.
 */
package xyz.gl.animetl.api.aniwatcher

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AniwatcherApiProperty(owner: Aniwatcher) : MutablePropertyReference0Impl(owner, Aniwatcher::class.java, "api", "getApi()Lxyz/gl/animetl/api/aniwatcher/Aniwatcher\$Api;", 0) {
    override fun get() = (receiver as Aniwatcher).api
    override fun set(value: Any?) { (receiver as Aniwatcher).api = value as Aniwatcher.Api }

}
