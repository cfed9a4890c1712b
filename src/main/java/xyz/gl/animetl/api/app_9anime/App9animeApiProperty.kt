package xyz.gl.animetl.api.app_9anime

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to App_9anime.api; the descriptor names App_9anime$Api, so both must change
 * together.
 */
internal class App9animeApiProperty(owner: App_9anime) : MutablePropertyReference0Impl(owner, App_9anime::class.java, "api", "getApi()Lxyz/gl/animetl/api/app_9anime/App_9anime\$Api;", 0) {
    override fun get() = (receiver as App_9anime).api
    override fun set(value: Any?) { (receiver as App_9anime).api = value as App_9anime.Api }

}
