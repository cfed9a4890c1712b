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

    // Seven inches and more across the shorter side.
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    fun getNavigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    // The system's own dimension, 0 where the system has none.
    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

fun Context.isTvDevice(): Boolean = DeviceUtils.isTv(this)
