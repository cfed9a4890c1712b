package xyz.gl.animetl.downloadmanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xyz.gl.animetl.R
import xyz.gl.animetl.downloadmanager.wrapper.DefaultDownloader
import xyz.gl.animetl.receiver.OnClickNotificationDownloadingReceiver
import xyz.gl.animetl.view.DownloadManagerActivity
import android.app.DownloadManager as SystemDownloads

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val system = app.getSystemService(Context.DOWNLOAD_SERVICE) as SystemDownloads

    private fun openDownloadsScreen(): DownloadManagerActivity {
        app.sendBroadcast(Intent(app, OnClickNotificationDownloadingReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DownloadManagerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(DownloadManagerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun downloadsScreenListsTheSystemQueue() {
        for (n in 1..2) {
            DefaultDownloader(app).downloadWithApp("http://localhost/$n.mp4", "one piece", "Episode ${n}_x_720.mp4")
        }

        val activity = openDownloadsScreen()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noFile)!!.visibility)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Episode 1_x_720.mp4", row.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun emptyQueueShowsTheEmptyView() {
        val activity = openDownloadsScreen()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noFile)!!.visibility)
    }
}
