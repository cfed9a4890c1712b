package unnamed

import android.util.Log

/**
 * The app's one log: messages under a tag, and caught exceptions with their stack traces.
 */
object ErrorLogger {
    private const val TAG = "AnimeTL"

    @JvmStatic
    fun logMessage(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, e.message ?: e.javaClass.name, e)
    }
}
