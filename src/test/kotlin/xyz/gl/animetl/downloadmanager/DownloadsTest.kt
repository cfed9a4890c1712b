/*
 * Tests the download flow against Robolectric's shadow of Android's DownloadManager. Two tests
 * queue files through the default downloader and open the downloads screen the way a notification
 * tap does. Three send one episode through the app's DownloadManager. They check when a system
 * request is made and what its title, file path and url are. They also check when a dialog is
 * shown instead.
 */
package xyz.gl.animetl.downloadmanager

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay
import xyz.gl.animetl.view.BaseActivity
import xyz.gl.animetl.R
import xyz.gl.animetl.downloadmanager.wrapper.DefaultDownloader
import xyz.gl.animetl.receiver.OnClickNotificationDownloadingReceiver
import xyz.gl.animetl.view.DownloadManagerActivity
import android.app.DownloadManager as SystemDownloads

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Android's download service, imported as SystemDownloads to keep it apart from the app's own
     * DownloadManager class.
     */
    private val system = app.getSystemService(Context.DOWNLOAD_SERVICE) as SystemDownloads

    private fun openDownloadsScreen(): DownloadManagerActivity {
        // Sends the broadcast a notification click sends; idling the main looper delivers it to
        // the receiver, which starts the downloads screen.
        app.sendBroadcast(Intent(app, OnClickNotificationDownloadingReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DownloadManagerActivity::class.java.name, intent.component!!.className)
        // The started intent is used to build a real activity instance, and the second idle lets
        // its list load.
        val activity = Robolectric.buildActivity(DownloadManagerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun downloadsScreenListsTheSystemQueue() {
        for (n in 1..2) {
            // Each file name puts the episode, a server part and the quality between underscores,
            // and the row title shows that name as given.
            DefaultDownloader(app).downloadWithApp("http://localhost/$n.mp4", "one piece", "Episode ${n}_x_720.mp4")
        }

        val activity = openDownloadsScreen()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noFile)!!.visibility)
        // RecyclerView creates its rows only on layout, so measure and layout are needed before a
        // view holder exists at position 0.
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

    private val anime = Anime(url = "http://localhost/anime", title = "Re:Zero - Starting Life?", source = AnimeSource.GOGOANIME)
    private val episode = Episode("http://localhost/ep-3", "Episode 3")
    private val link = LinkPlay("http://localhost/ep-3.mp4", "HD", quality = 720, server = "vidstream")
    /**
     * The expected folder for the anime title is lowercased, with : and ? gone and - turned into a
     * space. That leaves three spaces between rezero and starting.
     */
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "AniTV/rezero   starting life")

    private fun downloadEpisode() {
        // Mounted external storage is needed to reach the public Downloads folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        DownloadManager(activity).downloadEpisode(link, anime, episode)
        // Idling runs the posted work, which either queues a request or shows a dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun episodeGoesToAndroidDownloadsAfterMobileDataIsConfirmed() {
        downloadEpisode()
        // Robolectric's network is mobile data: nothing is queued until the user agrees.
        assertEquals(0, shadowOf(system).requestCount)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        assertEquals(1, shadowOf(system).requestCount)
        // The id of the only queued download, read from the first row of the query cursor.
        val id = system.query(SystemDownloads.Query()).run { moveToNext(); getLong(getColumnIndex(SystemDownloads.COLUMN_ID)) }
        val request = shadowOf(shadowOf(system).getRequest(id))
        // Title and file name are the episode name, the link's server and its quality, joined by
        // underscores.
        assertEquals("Episode 3_vidstream_720.mp4", request.title.toString())
        // The file goes into the per-anime folder under the public Downloads directory.
        assertEquals(Uri.fromFile(File(folder, "Episode 3_vidstream_720.mp4")), request.destination)
        assertEquals(Uri.parse(link.link), request.uri)
    }

    @Test
    fun episodeOnWifiIsQueuedAtOnce() {
        // Makes the active network a connected wifi network, so no mobile-data prompt appears.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        downloadEpisode()
        assertEquals(1, shadowOf(system).requestCount)
    }

    @Test
    fun episodeAlreadyDownloadedIsRefused() {
        folder.mkdirs()
        // createNewFile returns false if the file already exists, so this also checks that the
        // test starts without it.
        assertTrue(File(folder, "Episode 3_vidstream_720.mp4").createNewFile())
        downloadEpisode()

        assertEquals(0, shadowOf(system).requestCount)
        // No request is made; a dialog is left showing instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
