// Stand-in for the view accessors that Kotlin Android Extensions generates from the layout player
// (kotlinx.android.synthetic), which no compiler here makes.
package kotlinx.android.synthetic.main.player

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.devbrackets.android.exomedia.ui.widget.VideoView
import xyz.gl.animetl.ads.XyzBanner
import xyz.gl.animetl.R

/**
 * Each accessor here calls findViewById on every read and throws NullPointerException if the id is
 * absent, unlike Kotlin Android Extensions, which caches found views in the activity and gives
 * null for a missing one.
 */
val Activity.drawer: DrawerLayout
    get() = findViewById<DrawerLayout>(R.id.drawer)!!

val Activity.navigation: FrameLayout
    get() = findViewById<FrameLayout>(R.id.navigation)!!

val Activity.videoView: VideoView
    get() = findViewById<VideoView>(R.id.videoView)!!

val Activity.progress: ProgressBar
    get() = findViewById<ProgressBar>(R.id.progress)!!

val Activity.infoSwipe: TextView
    get() = findViewById<TextView>(R.id.infoSwipe)!!

val Activity.time_seek: TextView
    get() = findViewById<TextView>(R.id.time_seek)!!

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.bottom: LinearLayout
    get() = findViewById<LinearLayout>(R.id.bottom)!!

val Activity.banner: XyzBanner
    get() = findViewById<XyzBanner>(R.id.banner)!!

val Activity.play: ImageButton
    get() = findViewById<ImageButton>(R.id.play)!!

val Activity.seekbar: SeekBar
    get() = findViewById<SeekBar>(R.id.seekbar)!!

val Activity.current: TextView
    get() = findViewById<TextView>(R.id.current)!!

val Activity.total: TextView
    get() = findViewById<TextView>(R.id.total)!!

val Activity.quality: TextView
    get() = findViewById<TextView>(R.id.quality)!!

val Activity.playbackSpeed: TextView
    get() = findViewById<TextView>(R.id.playbackSpeed)!!

val Activity.screenOrientation: ImageButton
    get() = findViewById<ImageButton>(R.id.screenOrientation)!!

val Activity.foward10: ImageButton
    get() = findViewById<ImageButton>(R.id.foward10)!!

val Activity.rewind10: ImageButton
    get() = findViewById<ImageButton>(R.id.rewind10)!!

val Activity.next: ImageButton
    get() = findViewById<ImageButton>(R.id.next)!!

val Activity.previous: ImageButton
    get() = findViewById<ImageButton>(R.id.previous)!!
