/*
 * Drives AnimePlayer under Robolectric against a MockWebServer whose pages list video sources,
 * with ShadowMediaPlayer standing in for playback. setUp registers 60-second media for the 360p
 * and 720p files, points the anime8 source at the server and builds a three-episode anime. start
 * launches the player on one episode, and awaitLinks pumps the main looper until links arrive or a
 * dialog shows. tearDown stops the server and clears the shadow's static media info and exceptions
 * so the next test starts clean.
 */
package xyz.gl.animetl.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.preference.SwitchPreference
import android.media.MediaPlayer
import android.os.Looper
import android.os.Parcelable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.player.*
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.AnimeDb
import unnamed.AppConfig
import xyz.gl.animetl.R
import xyz.gl.animetl.api.AnimeSource
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.view.fragment.ChooseQualityPlayerFragment
import xyz.gl.animetl.view.home.SettingsFragment
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnimePlayerTest {
    /**
     * Started in setUp and shut down in tearDown. Its dispatcher answers every path, so episode
     * URLs need no queue.
     */
    private val server = MockWebServer()
    private lateinit var low: String
    private lateinit var high: String
    private lateinit var anime: Anime

    @Before
    fun setUp() {
        server.start()
        low = server.url("/low.mp4").toString()
        high = server.url("/high.mp4").toString()
        // ShadowMediaPlayer plays only sources that have registered media info. MediaInfo(60_000,
        // 0) means a 60-second duration and no preparation delay.
        for (url in listOf(low, high)) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // every episode page of the anime's own site carries the two files
        server.dispatcher = object : Dispatcher() {
            // Every request gets the same two sources, 720p listed first; the test at 157 expects
            // the player to hold them sorted as 360, 720.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""<video><source src="/high.mp4" label="720p"><source src="/low.mp4" label="360p"></video>""")
        }
        AppConfig.loadJson("""{"anime8":"${server.url("/")}"}""")
        Hawk.put("multi_source_enabled", false)
        // Three episodes, so index 2 is the last one; the history test relies on this when it
        // expects next to be disabled.
        anime = Anime(server.url("/one").toString(), "One", id = "one", source = AnimeSource.ANIME8,
            episodes = (1..3).map { Episode(server.url("/one/ep-$it").toString(), "$it") })
    }

    @After
    fun tearDown() {
        server.shutdown()
        ShadowMediaPlayer.resetStaticState()
    }

    /**
     * The Parcelable cast picks the putExtra overload for parcelables. setup() takes the activity
     * to resumed before the wait for links.
     */
    private fun start(index: Int = 0): ActivityController<AnimePlayer> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AnimePlayer::class.java)
            .putExtra("anime", anime as Parcelable).putExtra("position_episode", index)
        val controller = Robolectric.buildActivity(AnimePlayer::class.java, intent).setup()
        awaitLinks(controller.get())
        return controller
    }

    // The site is read on an io thread; its links reach the player on the main loop.
    private fun awaitLinks(player: AnimePlayer) {
        // Waits up to five seconds, sleeping 20 ms so the io thread can run and then draining the
        // main looper. It stops early once two links are in or a dialog is showing. A timeout does
        // not fail here; the assertions that follow catch it.
        val end = System.currentTimeMillis() + 5000
        do {
            Thread.sleep(20)
            idle()
        } while (player.currentLinksPlay.size < 2 && ShadowDialog.getLatestDialog()?.isShowing != true
            && System.currentTimeMillis() < end)
        // Runs anything posted during the last round of the loop.
        idle()
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs tasks that fall due.
     * With 0 it runs only tasks already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    @Test
    fun startingPlaysTheChosenQualityOfTheLoadedLinks() {
        val player = start().get()
        // sorted ascending, the lowest link of at least 360 is chosen
        assertEquals(listOf(360, 720), player.currentLinksPlay.map { it.quality })
        assertEquals("360", player.quality.text.toString())
        assertTrue(player.videoView.isPlaying())
        // The 60_000 ms comes from the media info registered in setUp, and 60 s formats as 01:00.
        assertEquals(60_000L, player.duration)
        assertEquals("01:00", player.total.text.toString())
    }

    @Test
    fun anErrorMovesToTheNextLink() {
        // Setting the 360p source now throws. The first choice fails, so index 1 (720p) plays and
        // a retry toast is expected.
        ShadowMediaPlayer.addException(DataSource.toDataSource(low), IOException("gone"))
        val player = start().get()
        assertEquals(1, player.mCurrentPositionQuality)
        assertEquals("720", player.quality.text.toString())
        assertEquals(player.getString(R.string.retry_another_link), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun historyOffersToContinueTheLastEpisode() {
        // Marks episode index 2 as watched. Starting at 0 should then raise the continue dialog
        // before any links load.
        AnimeDb.getInstance(RuntimeEnvironment.getApplication()).updateWatched(anime, anime.episodes[2].id, true)
        val player = start(0).get()
        assertTrue(player.currentLinksPlay.isEmpty())
        val dialog = ShadowDialog.getLatestDialog() as com.afollestad.materialdialogs.MaterialDialog
        assertTrue(dialog.isShowing)
        // The positive button accepts continuing at episode index 2, the last of three, so next is
        // expected to be disabled.
        dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_button_positive)!!.performClick()
        awaitLinks(player)
        assertEquals(2, player.episodePosition)
        assertEquals("360", player.quality.text.toString())
        assertFalse(player.next.isEnabled)
    }

    @Test
    fun progressIsSavedAndReadBackWhenTheEpisodePlaysAgain() {
        val player = start().get()
        // The shadow player's position follows the looper clock, so five idle seconds give at
        // least 5_000 ms played.
        idle(5)
        player.saveProgress()
        val saved = AnimeDb.getInstance(player).getPosition(anime.episodes[0])
        assertTrue(saved >= 5_000)
        // Reloads the same episode, index 0, so its stored position should be read back.
        player.onChangedEpisode(0)
        awaitLinks(player)
        // the stored position (saved again as playback paused for the reload) is where play resumes
        assertTrue(player.playbackPosition >= saved)
        assertTrue(player.videoView.getCurrentPosition() >= player.playbackPosition)
    }

    @Test
    fun nextAndPreviousChangeTheEpisode() {
        val player = start().get()
        assertFalse(player.previous.isEnabled)
        player.next.performClick()
        awaitLinks(player)
        assertEquals(1, player.episodePosition)
        // Index 1 is expected to be shown to the user as Episode 2.
        assertEquals("Episode 2", player.toolbar.subtitle)
        assertTrue(player.previous.isEnabled)
        player.previous.performClick()
        awaitLinks(player)
        assertEquals(0, player.episodePosition)
    }

    @Test
    fun aNewIntentForAnotherEpisodePlaysThatEpisodesLink() {
        val controller = start(0)
        val player = controller.get()
        val other = server.url("/two.mp4").toString()
        // Only /two.mp4 is registered, since the test expects its 480p link, the lower of the new
        // pair, to be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records each player created from here on, so the last one shows which source was
        // actually set.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """<source src="/two.mp4" label="480p"><source src="/two-hd.mp4" label="1080p">""")
        }
        // The new intent asks for episode index 1. If a dialog shows after it, the negative button
        // dismisses it so loading goes on.
        controller.newIntent(Intent(player, AnimePlayer::class.java)
            .putExtra("anime", anime as Parcelable).putExtra("position_episode", 1))
        (ShadowDialog.getLatestDialog() as? com.afollestad.materialdialogs.MaterialDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_button_negative)?.performClick()
        awaitLinks(player)
        assertEquals(listOf(480, 1080), player.currentLinksPlay.map { it.quality })
        assertEquals(DataSource.toDataSource(other), players.last().dataSource)
        assertEquals(30_000L, player.duration)
    }

    private fun swipeUp(view: View, x: Float) {
        // Starts at 80% of the height and moves up to 48% and then 24%; with a height of 1000 that
        // is 800, 480 and 240. The x position picks the side of the screen.
        val y = view.height * 0.8f
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y * 0.6f,
                MotionEvent.ACTION_MOVE to y * 0.3f, MotionEvent.ACTION_UP to y * 0.3f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, at, 0))
        }
    }

    @Test
    fun brightnessSwipeSwitchedOffInSettingsLeavesTheBrightness() {
        // Hosts SettingsFragment in a BaseActivity just to flip the swipe_brightness switch. The
        // test relies on the switch starting on, so this click turns it off.
        val settings = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        settings.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.preferenceScreen.findPreference<SwitchPreference>("swipe_brightness")!!.performClick()

        val player = start().get()
        val audio = player.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The left fifth of the view is used for the brightness swipe. BRIGHTNESS_OVERRIDE_NONE
        // means the window still does not override the system brightness.
        swipeUp(player.videoView, player.videoView.width * 0.2f)
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, player.window.attributes.screenBrightness)
        // the volume swipe, still on, works
        swipeUp(player.videoView, player.videoView.width * 0.8f)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume)
    }

    @Test
    fun downloadInTheMenuQueuesThePlayingLink() {
        // Mounted external storage and a connected wifi network are set up so the download can be
        // queued.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val player = start().get()
        player.toolbar.menu.performIdentifierAction(R.id.download, 0)
        idle()

        val downloads = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // moveToNext moves to the first row. The test expects exactly one queued request, for the
        // 360p link that is playing.
        val id = downloads.query(DownloadManager.Query()).run { moveToNext(); getLong(getColumnIndex(DownloadManager.COLUMN_ID)) }
        assertEquals(Uri.parse(low), shadowOf(shadowOf(downloads).getRequest(id)).uri)
    }

    @Test
    fun theQualitySheetListsTheLinksAndSwitches() {
        val player = start().get()
        player.quality.performClick()
        idle()
        // The quality sheet is looked up by its fragment tag once the click's work has run.
        val sheet = player.supportFragmentManager.findFragmentByTag("CHOOSE_QUALITY") as ChooseQualityPlayerFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)!!
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the 720p link; choosing it is expected to switch quality and dismiss the
        // sheet.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("720", player.quality.text.toString())
        assertFalse(sheet.isAdded)
    }
}
