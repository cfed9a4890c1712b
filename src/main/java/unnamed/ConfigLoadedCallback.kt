/*
 * Merges the fetched JSON into storage, logs the text, then runs the callback.
 */
package unnamed

import io.reactivex.functions.Consumer

class ConfigLoadedCallback(val callback: (()->Unit)?) : Consumer<String> {
    override fun accept(json: String?) {
        AppConfig.loadJson(json!!)
        ErrorLogger.logMessage("AppConfig", json)
        callback?.invoke()
    }
}
