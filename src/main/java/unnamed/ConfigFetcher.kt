/*
 * Downloads the config text, emits it once, and completes. RxJava turns any exception thrown while
 * connecting or reading into the stream's error.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.net.URL

object ConfigFetcher : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {

        val url = URL("https://config.example/config_24")
        val conn = url.openConnection()
        val result = AppConfig.readStream(conn.getInputStream())
        emitter.onNext(result)
        emitter.onComplete()
    }
}
