package xyz.gl.animetl.api.darkanime

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.DarkanimeClient

/**
 * Bound reference to the api property of one Darkanime client; get and set act on that receiver.
 */
internal class DarkanimeApiProperty(owner: DarkanimeClient) : MutablePropertyReference0Impl(owner, DarkanimeClient::class.java, "api", "getApi()Lunnamed/DarkanimeClient\$Api;", 0) {
    override fun get() = (receiver as DarkanimeClient).api
    override fun set(value: Any?) { (receiver as DarkanimeClient).api = value as DarkanimeClient.Api }
}
