package unnamed

import java.util.Locale

/**
 * Playback times for display.
 */
object TimeFormat {

    // 75,000 ms gives "01:15"; an hour or more adds the hours: 3,725,000 ms gives "1:02:05".
    @JvmStatic
    fun format(millis: Long): String {
        val totalSeconds = Math.max(millis, 0) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
