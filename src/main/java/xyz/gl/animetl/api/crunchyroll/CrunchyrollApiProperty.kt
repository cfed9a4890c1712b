/*
 * Bound mutable reference to one Crunchyroll's api property; get and set cast the stored receiver
 * and touch only that field.
 */
package xyz.gl.animetl.api.crunchyroll

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CrunchyrollApiProperty(owner: Crunchyroll) : MutablePropertyReference0Impl(owner, Crunchyroll::class.java, "api", "getApi()Lxyz/gl/animetl/api/crunchyroll/Crunchyroll\$Api;", 0) {
    override fun get() = (receiver as Crunchyroll).api
    override fun set(value: Any?) { (receiver as Crunchyroll).api = value as Crunchyroll.Api }

}
