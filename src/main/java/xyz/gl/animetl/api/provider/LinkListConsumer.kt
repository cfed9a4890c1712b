/*
 * Passes each list of links the stream emits straight to the loader callback's onLinksLoaded.
 */
package xyz.gl.animetl.api.provider

import unnamed.LoaderCallback
import io.reactivex.functions.Consumer
import xyz.gl.animetl.model.LinkPlay

internal class LinkListConsumer(private val callback: LoaderCallback) : Consumer<List<LinkPlay>> {
    override fun accept(list: List<LinkPlay>) = callback.onLinksLoaded(list)
}
