package xyz.gl.animetl.view

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import unnamed.AdsPolicy

/**
 * The app's activities start in the night mode the user chose in settings.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        delegate.localNightMode = AdsPolicy.getNightMode()
        super.onCreate(savedInstanceState)
    }

    fun setStatusBarColor(color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    // A single-choice list of playback speeds with the current one checked; a pick closes the
    // dialog and is handed to onPicked.
    fun showSpeedDialog(context: Context, currentSpeed: Float, onPicked: (Float) -> Unit) {
        val speeds = listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
        MaterialDialog(context).show {
            listItemsSingleChoice(items = speeds.map { "${it}X" }, initialSelection = speeds.indexOf(currentSpeed),
                waitForPositiveButton = false) { dialog, index, _ ->
                onPicked(speeds[index])
                dialog.dismiss()
            }
        }
    }
}
