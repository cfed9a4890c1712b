package xyz.gl.animetl.api.provider

import unnamed.LoaderCallback
import unnamed.mo5
import xyz.gl.animetl.model.LinkPlay

/**
 * Passes each emitted list of links straight to the loader callback.
 */
internal class LinkListConsumer(private val callback: LoaderCallback) : mo5<List<LinkPlay>> {
    override fun accept(list: List<LinkPlay>) = callback.onLinksLoaded(list)
}
