package unnamed

import android.graphics.Color

/**
 * Chip colours for genre categories; each call takes the next colour, so neighbours differ.
 */
object CategoryColors {
    private val colors = intArrayOf(
            Color.parseColor("#E53935"), Color.parseColor("#8E24AA"), Color.parseColor("#3949AB"),
            Color.parseColor("#00897B"), Color.parseColor("#F4511E"), Color.parseColor("#6D4C41"))
    private var next = 0

    @JvmStatic
    fun pick(): Int = synchronized(this) { colors[next++ % colors.size] }
}
