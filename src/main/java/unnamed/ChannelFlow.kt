/*
 * Wraps flow collectors so that each emitted value is passed downstream in the caller's own frame,
 * without dispatching, while the thread context elements of a chosen coroutine context are
 * installed. withUndispatchedContextCollector decides whether to wrap. The wrapper's emit calls
 * withContextUndispatched, which swaps in the thread context and runs the downstream call through
 * a StackFrameContinuation that carries that context. The old thread context is restored before
 * the call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Same as withUndispatchedContextCollector.
 */
fun <T> a(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> =
    withUndispatchedContextCollector(collector, context)

// Runs block in the caller's frame with the thread context of the given context installed
suspend fun <T, V> withContextUndispatched(
    context: CoroutineContext,
    value: V,
    countOrElement: Any? = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = updateThreadContext(context, countOrElement)
    // If block suspends, startCoroutineUninterceptedOrReturn returns the suspension marker, and
    // the outer call then suspends too. The finally restores the thread context whether the block
    // suspends or returns directly.
    try {
        // Wrapping the caller's continuation makes block see context as its coroutine context,
        // while any resume still reaches the caller.
        block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
    } finally {
        restoreThreadContext(context, oldValue)
    }
}

/**
 * SendingCollector and NopCollector collectors are returned unwrapped. Any other collector is wrapped with the given
 * context.
 */
fun <T> withUndispatchedContextCollector(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> {
    return when (collector) {
        is SendingCollector<T> -> collector
        is NopCollector -> collector
        else -> UndispatchedContextCollector(collector, context)
    }
}

// The library's own private wrappers, which the two functions above build.
private class UndispatchedContextCollector<T>(
    downstream: FlowCollector<T>,
    private val emitContext: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once per collector, so every emit reuses it instead of deriving it again from
     * emitContext.
     */
    private val countOrElement = threadContextElements(emitContext)
    /**
     * Built once, so each emit passes the same lambda.
     */
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T): Unit =
        withContextUndispatched(emitContext, value, countOrElement, emitRef)
}

/**
 * Reports context as its own, forwards every result to uCont, and links stack walks to uCont's
 * frame when uCont is a CoroutineStackFrame.
 */
private class StackFrameContinuation<T>(
    private val uCont: Continuation<T>, override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame? get() = uCont as? CoroutineStackFrame

    override fun resumeWith(result: Result<T>) {
        uCont.resumeWith(result)
    }

    /**
     * Returning null means this wrapper adds no entry of its own to a rebuilt coroutine stack
     * trace.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
