package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens the user's e-mail app on a new message with the given address, subject and body.
 */
class FeedbackEmailBuilder private constructor(private val activity: Activity) {
    private var to = ""
    private var subject = ""
    private var body = ""

    fun to(address: String) = apply { to = address }

    fun subject(text: String) = apply { subject = text }

    fun body(text: String) = apply { body = text }

    /**
     * Returns false when no app can send e-mail.
     */
    fun start(): Boolean {
        val uri = Uri.parse("mailto:" + Uri.encode(to) +
                "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body))
        return try {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, uri))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    companion object {
        @JvmStatic
        fun from(activity: Activity) = FeedbackEmailBuilder(activity)
    }
}
