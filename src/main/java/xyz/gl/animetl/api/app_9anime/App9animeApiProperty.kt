package xyz.gl.animetl.api.app_9anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to App9anime.api; the descriptor names App9anime$Api, so both must change
 * together.
 */
internal class App9animeApiProperty(owner: App9anime) : MutablePropertyReference0Impl(owner, App9anime::class.java, "api", "getApi()Lxyz/gl/animetl/api/app_9anime/App9anime\$Api;", 0) {
    override fun get() = (receiver as App9anime).api
    override fun set(value: Any?) { (receiver as App9anime).api = value as App9anime.Api }

}
