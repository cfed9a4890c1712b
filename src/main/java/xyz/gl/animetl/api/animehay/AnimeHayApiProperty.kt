/*
 * Bound mutable reference to the api property of one AnimeHay, passed in as the receiver.
 */
package xyz.gl.animetl.api.animehay

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class AnimeHayApiProperty(owner: AnimeHay) : MutablePropertyReference0Impl(owner, AnimeHay::class.java, "api", "getApi()Lxyz/gl/animetl/api/animehay/AnimeHay\$Api;", 0) {
    override fun get() = (receiver as AnimeHay).api
    /**
     * Any value that is not an AnimeHay.Api fails the cast.
     */
    override fun set(value: Any?) { (receiver as AnimeHay).api = value as AnimeHay.Api }

}
