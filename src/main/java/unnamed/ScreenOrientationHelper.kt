/*
 * Gives the player its orientation and its brightness-swipe, volume-swipe and quality switches.
 * Each value is read from shared preferences on every call, so a change takes effect at the next
 * read. Unset values fall back to defaults: both swipes on and high quality off.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import xyz.gl.animetl.utils.ScreenOrientationPlayer

/**
 * The player's settings, kept in the app's default shared preferences (the settings screen's store).
 */
object ScreenOrientationHelper {

    /**
     * Stores the enum constant's name; valueOf in getOrientation throws if the stored text names
     * no constant.
     */
    private const val KEY_ORIENTATION = "screen_orientation_player"
    private const val KEY_BRIGHTNESS_SWIPE = "swipe_brightness"
    private const val KEY_VOLUME_SWIPE = "swipe_volume"
    private const val KEY_HIGH_QUALITY = "high_quality"

    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    // The player starts in landscape until the user locks it to portrait.
    @JvmStatic
    fun getOrientation(context: Context): ScreenOrientationPlayer =
        ScreenOrientationPlayer.valueOf(prefs(context).getString(KEY_ORIENTATION, ScreenOrientationPlayer.LANDSCAPE.name)!!)

    @JvmStatic
    fun setOrientation(context: Context, orientation: ScreenOrientationPlayer) {
        // apply() writes to disk in the background, but the new value reads back at once.
        prefs(context).edit().putString(KEY_ORIENTATION, orientation.name).apply()
    }

    @JvmStatic
    fun isBrightnessSwipeEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_BRIGHTNESS_SWIPE, true)

    @JvmStatic
    fun isVolumeSwipeEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_VOLUME_SWIPE, true)

    @JvmStatic
    fun isHighQualityPreferred(context: Context): Boolean = prefs(context).getBoolean(KEY_HIGH_QUALITY, false)
}
