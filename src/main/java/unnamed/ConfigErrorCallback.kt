/*
 * Logs a failed config fetch, then still runs the optional callback.
 */
package unnamed

import io.reactivex.functions.Consumer

class ConfigErrorCallback(val callback: (()->Unit)?): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ErrorLogger.logException(Exception(t))
        callback?.invoke()
    }
}
