/*
 * Finds the launcher activity from the manifest's launch intent, starts it through its lifecycle
 * and runs pending main-looper work. It then renders the window's decor view into a bitmap and
 * writes that image alongside a text dump of the view hierarchy. tree walks the views depth-first,
 * one line per view, indenting each level by two spaces.
 */
package xyz.gl.animetl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command: boots the app as Android does (manifest, Application, launcher activity)
 * and leaves the started screen under target/ as start-screen.png and start-screen.txt (its view tree).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi", application = AnimeApp::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent names the launcher activity; the test fails here if the manifest
        // declares none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup creates, starts and resumes the activity and makes it visible, so the decor view
        // is laid out at the configured screen size.
        val activity = Robolectric.buildActivity(launcher, Intent(launch)).setup().get()
        // Runs work posted during startup so the drawn screen shows its result.
        ShadowLooper.idleMainLooper()

        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which follows from the qualifiers
        // above.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality value has no effect.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/start-screen.txt").writeText(tree(root, ""))
        println("Started ${launcher.name}: target/start-screen.png, target/start-screen.txt")
    }

    private fun tree(view: View, indent: String): String {
        // Only positive ids name a resource. A failing lookup leaves the id blank instead of
        // stopping the dump.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        // Both INVISIBLE and GONE count as hidden.
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        val line = "$indent${view.javaClass.simpleName} $id$text$shown\n"
        // Children follow their parent in child order, each indented two more spaces; a plain View
        // adds nothing.
        return line + ((view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { tree(group.getChildAt(it), "$indent  ") }
        } ?: "")
    }
}
