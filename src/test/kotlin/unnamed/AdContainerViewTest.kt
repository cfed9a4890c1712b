/*
 * Checks when an ad container view counts an impression and how it reacts to messages sent to its
 * content view's handler. The first test shows that the impression callback and the start time
 * fire only once the attached view becomes visible, and never again on later layouts or scrolls.
 * The second test shows that two handler messages leave one paused status and a view that is no
 * longer ready. Both tests drain the main looper with idle() before each assertion, because posted
 * messages and layout callbacks run only then.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdContainerViewTest {

    @Test
    fun startsOnceWhenFirstSeenVisibleAndNotAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Empty JSON objects for both payloads are enough for the view to report ready before it
        // is attached.
        val data = AdData().apply { primaryJson = JSONObject(); secondaryJson = JSONObject() }
        val view = object : AdContainerView(activity, 200, 100, data, false) {}
        var impressions = 0
        view.setCallback(object : AdListener() {
            override fun onImpression() {
                impressions++
            }
        })
        assertTrue(view.ready)

        // Attaching while GONE must not count an impression, and startTime stays 0, which later
        // checks treat as not started.
        view.visibility = View.GONE
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, impressions)
        assertEquals(0L, view.startTime)

        // Once the view turns visible and the looper is drained, exactly one impression is counted
        // and startTime holds a positive value that the last checks compare against.
        view.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, impressions)
        val started = view.startTime
        assertTrue(started > 0)

        // The watchers are gone: later layouts and scrolls start nothing.
        view.requestLayout()
        view.scrollBy(0, 5)
        shadowOf(Looper.getMainLooper()).idle()
        // Calling dispatchOnGlobalLayout directly runs any global-layout listener still
        // registered, even without a real layout pass.
        view.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(1, impressions)
        assertEquals(started, view.startTime)
    }

    @Test
    fun aStopMessageTellsTheListenerItsStatusAndEndsTheMessages() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val data = AdData().apply { primaryJson = JSONObject(); secondaryJson = JSONObject() }
        val view = object : AdContainerView(activity, 200, 100, data, false) {}
        val statuses = mutableListOf<Int>()
        view.setCallback(object : AdListener() {
            override fun onStatus(status: Int) {
                statuses += status
            }
        })

        // The two codes are queued in this order and handled in one idle; the listener must hear a
        // single PAUSED status and the view must end up not ready.
        view.adContentView.messageHandler.sendEmptyMessage(2)
        view.adContentView.messageHandler.sendEmptyMessage(0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(AdConstants.STATUS_PAUSED), statuses)
        assertFalse(view.ready)
    }
}
