/*
 * Turns the touch events passed to onTouchEvent into player actions through a GestureDetector. The
 * first scroll of a gesture fixes its mode and records the starting position, brightness and
 * volume. Every later scroll recomputes the value from those starting values and the total finger
 * travel, not from step deltas. The mode holds until the finger lifts or the gesture is cancelled;
 * a seek gesture is then applied to the video and all state resets.
 */
package xyz.gl.animetl.view.widget

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import com.devbrackets.android.exomedia.ui.widget.VideoView
import unnamed.ScreenOrientationHelper

/**
 * The player's swipe gestures: a vertical swipe on the left half sets the window brightness, on the
 * right half the music volume; a horizontal swipe previews a seek, applied when the finger lifts; a
 * tap toggles the controls.
 */
class HandleGesturePlayer(private val activity: Activity, private val videoView: VideoView, private val listener: GestureListener) {

    interface GestureListener {
        fun onBrightnessChanged(brightness: Int)
        fun onVolumeChanged(currentVolumn: Int)
        fun onSeekChanged(progress: Long, delta: Int)
        fun onSeekEnd()
        fun onToggleControls()
    }

    private enum class Mode { NONE, BRIGHTNESS, VOLUME, SEEK }

    private val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var mode = Mode.NONE
    private var startPosition = 0L
    private var seekDelta = 0
    private var startBrightness = 0f
    private var startVolume = 0

    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector go on to report scrolls and taps for this
        // gesture.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener.onToggleControls()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val down = e1 ?: return false
            val dx = e2.x - down.x
            // Both distances are measured from the down point, and dy is flipped so that swiping
            // up gives a positive value.
            val dy = down.y - e2.y
            if (mode == Mode.NONE) {
                mode = when {
                    // A mostly horizontal first move seeks; otherwise the half of the view where
                    // the finger went down picks brightness or volume.
                    Math.abs(dx) > Math.abs(dy) -> Mode.SEEK
                    down.x < videoView.width / 2 -> Mode.BRIGHTNESS
                    else -> Mode.VOLUME
                }
                startPosition = videoView.getCurrentPosition()
                startBrightness = currentBrightness()
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            }
            // The floor of 1 keeps a view that is not yet measured from dividing by zero.
            val height = Math.max(videoView.height, 1)
            val width = Math.max(videoView.width, 1)
            when (mode) {
                // A swipe that the player's settings turn off changes nothing.
                Mode.BRIGHTNESS -> if (ScreenOrientationHelper.isBrightnessSwipeEnabled(activity)) {
                    // A swipe over the full height changes brightness by 1.0, e.g. from 0.5 a
                    // swipe half the height up gives 1.0. The floor of 0.01 keeps the value above
                    // zero.
                    val brightness = (startBrightness + dy / height).coerceIn(0.01f, 1f)
                    val params = activity.window.attributes
                    params.screenBrightness = brightness
                    activity.window.attributes = params
                    listener.onBrightnessChanged((brightness * 100).toInt())
                }
                Mode.VOLUME -> if (ScreenOrientationHelper.isVolumeSwipeEnabled(activity)) {
                    val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    // A full-height swipe spans the whole volume range, e.g. with max 15, a
                    // quarter-height swipe from 5 adds round(3.75) = 4 and gives 9.
                    val volume = (startVolume + Math.round(dy / height * max)).coerceIn(0, max)
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                    listener.onVolumeChanged(volume)
                }
                Mode.SEEK -> {
                    // A swipe across the whole view moves up to 90 seconds, kept within the media.
                    val duration = videoView.getDuration()
                    // For example, from 10 000 ms a swipe over a third of the width targets 40 000
                    // ms. A negative duration caps the target at 0.
                    val target = (startPosition + (dx / width * SEEK_RANGE_MS).toLong()).coerceIn(0L, Math.max(duration, 0L))
                    seekDelta = (target - startPosition).toInt()
                    listener.onSeekChanged(target, seekDelta)
                }
                Mode.NONE -> {
                }
            }
            return true
        }
    })

    fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (mode == Mode.SEEK) {
                // The seek happens only here, once per gesture, using the last previewed delta.
                videoView.seekTo(startPosition + seekDelta)
                listener.onSeekEnd()
            }
            mode = Mode.NONE
            seekDelta = 0
        }
        return handled
    }

    // A window that follows the system brightness reports a negative value; half is the start then.
    private fun currentBrightness(): Float {
        val brightness = activity.window.attributes.screenBrightness
        return if (brightness < 0) 0.5f else brightness
    }

    companion object {
        private const val SEEK_RANGE_MS = 90_000f
    }
}
