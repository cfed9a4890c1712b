package xyz.gl.animetl.api.provider

import io.reactivex.functions.Consumer

/**
 * Drops stream errors; fetchLinks already logs its own failures.
 */
internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit
}
