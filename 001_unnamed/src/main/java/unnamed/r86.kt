@file:JvmName("r86")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Same as d.
 */
fun <T> a(collector: z46<T>, context: CoroutineContext): z46<T> = d(collector, context)

// Runs block in the caller's frame with the thread context of the given context installed
suspend fun <T, V> b(
    context: CoroutineContext,
    value: V,
    countOrElement: Any? = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = updateThreadContext(context, countOrElement)
    // Starts block without dispatching, so it runs on the caller's thread with the updated
    // context.
    try {
        block.startCoroutineUninterceptedOrReturn(value, g96(continuation, context))
    } finally {
        // Restored in finally, so the old context comes back whether block returns, suspends or
        // throws.
        restoreThreadContext(context, oldValue)
    }
}

/**
 * f96 and c96 collectors are returned unwrapped. Any other collector is wrapped with the given
 * context.
 */
fun <T> d(collector: z46<T>, context: CoroutineContext): z46<T> {
    return when (collector) {
        is f96<T> -> collector
        is c96 -> collector
        else -> UndispatchedContextCollector(collector, context)
    }
}
