package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object DeviceUtils {

    // The screen's width in pixels.
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}

fun Context.isTvDevice(): Boolean = DeviceUtils.isTv(this)
