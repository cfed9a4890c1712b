package xyz.gl.animetl.api.provider

import unnamed.mo5

/**
 * Drops stream errors; parseLinks already logs its own failures.
 */
internal object ErrorIgnorer : mo5<Throwable> {
    override fun accept(t: Throwable) = Unit
}
