/*
 * Helpers shared by screen tests. waitUntil polls the main looper for up to ten seconds until a
 * condition holds. showFragment puts a fragment into a fresh BaseActivity's content area.
 */
package unnamed

import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import xyz.gl.animetl.view.BaseActivity

// Runs the main looper until the condition holds, as lists load on other threads.
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Draining the looper before each check lets work posted from other threads reach the
        // views; on timeout the test fails with an AssertionError.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in time")
}

fun showFragment(fragment: Fragment): BaseActivity {
    val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    // commitNow adds the fragment synchronously, so its view exists when this returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}
