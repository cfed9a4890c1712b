package xyz.gl.animetl.api.darkanime

import kotlin.jvm.internal.MutablePropertyReference0Impl

import unnamed.AnimeApiClient

/**
 * Bound reference to the api property of one Darkanime client; get and set act on that receiver.
 */
internal class DarkanimeApiProperty(owner: AnimeApiClient) : MutablePropertyReference0Impl(owner, AnimeApiClient::class.java, "api", "getApi()Lxyz/gl/animetl/api/darkanime/Darkanime\$Api;", 0) {
    override fun get() = (receiver as AnimeApiClient).api
    override fun set(value: Any?) { (receiver as AnimeApiClient).api = value as AnimeApiClient.Api }
}
