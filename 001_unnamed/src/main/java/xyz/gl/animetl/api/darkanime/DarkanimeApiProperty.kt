package xyz.gl.animetl.api.darkanime

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.Darkanime

/**
 * Bound reference to the api property of one Darkanime; get and set act on that receiver.
 */
internal class DarkanimeApiProperty(owner: Darkanime) : MutablePropertyReference0Impl(owner, Darkanime::class.java, "api", "getApi()Lxyz/gl/animetl/api/darkanime/Darkanime\$Api;", 0) {
    override fun get() = (receiver as Darkanime).api
    override fun set(value: Any?) { (receiver as Darkanime).api = value as Darkanime.Api }
}
