/*
 * Plays one anime episode full screen, taking the anime and episode index from the intent and
 * carrying them through link loading, playback, progress saving and moving to another episode.
 * onCreate builds the views and listeners, then startPlayWithCheckRecent may offer the last
 * watched episode before loadEpisode asks AnimeLoader for links. onLinksLoaded sorts the links and
 * picks a quality index, and playCurrentLink hands videoView a MediaSource built for that link.
 * PlayerHandler carries two messages: 0 repeats updateProgress every second while playing, and 1
 * hides the controls after hideControlsDelayMs, which most UI actions cancel or re-post. Each
 * episode change clears currentLinksPlay, disposes the running load and resets the quality index
 * before new links arrive.
 */
package xyz.gl.animetl.view

import android.annotation.TargetApi
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.util.Log
import android.util.Rational
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.player.*

import org.greenrobot.eventbus.EventBus

import unnamed.AdsPolicy
import unnamed.AnalyticsAdapter
import unnamed.AnimeDb
import unnamed.AnimeLoader
import unnamed.AppConfig
import unnamed.DeviceUtils
import unnamed.ErrorLogger
import unnamed.LoaderCallback
import unnamed.NetworkUtils
import unnamed.PlaybackTracker
import unnamed.RewardedAds
import unnamed.RewardedAdsHelper
import unnamed.ScreenOrientationHelper
import unnamed.TimeFormat
import unnamed.UserAgents

import xyz.gl.animetl.R
import xyz.gl.animetl.ads.BannerWrapper
import xyz.gl.animetl.bus.BusEvent
import xyz.gl.animetl.downloadmanager.DownloadManager
import xyz.gl.animetl.model.Anime
import xyz.gl.animetl.model.Episode
import xyz.gl.animetl.model.LinkPlay
import xyz.gl.animetl.utils.ScreenOrientationPlayer
import xyz.gl.animetl.view.fragment.ChooseEpisodeFragment
import xyz.gl.animetl.view.fragment.ChooseQualityPlayerFragment
import xyz.gl.animetl.view.widget.HandleGesturePlayer

class AnimePlayer : BaseActivity(), OnPreparedListener, OnBufferUpdateListener, OnCompletionListener, HandleGesturePlayer.GestureListener, ChooseEpisodeFragment.EpisodeListener, LoaderCallback
{
    companion object
    {
        // Puts the anime as a Parcelable under "anime" and the episode index under
        // "position_episode"; readIntentExtras and onNewIntent read these same keys, so a key
        // renamed here must be renamed there too.
        fun start(context: Context, anime: Anime, index: Int)
        {
            val intent = Intent(context, AnimePlayer::class.java)
            intent.putExtra("anime", anime as Parcelable)
            intent.putExtra("position_episode", index)
            context.startActivity(intent)
        }
    }

    // This is the delay before message 1 hides the controls: 10,000 ms, raised to 15,000 ms on
    // tablets by configureHideControlsDelay. The skip buttons use their own fixed 10,000 ms.
    var hideControlsDelayMs = 10000L

    // Set by readIntentExtras or onNewIntent and read by setupToolbar, showEpisodeList and
    // loadEpisode, so it must hold a value before any of them runs.
    lateinit var mAnime : Anime
    // Index into currentLinksPlay of the link now playing; loadEpisode resets it to 0,
    // onLinksLoaded picks it by preferred quality and onPlayerError moves it one step up the list
    // on failure.
    var mCurrentPositionQuality : Int = 0
    // Position in ms to seek to once the player is prepared; loadEpisode fills it from the
    // database and failover or a quality change fills it from the live position.
    var playbackPosition : Long = 0
    // Duration in ms taken in onPrepared; 0 until then, which keeps updateProgress from dividing
    // by it.
    var duration : Long = 0
    // Index into mAnime.episodes; hasNextEpisode and updatePreviousButton keep the next and
    // previous buttons inside its bounds.
    var episodePosition : Int = 0

    // Assigned only in loadEpisode; isPlayed checks isInitialized because saveProgress and the
    // download item read it.
    lateinit var mCurrentEpisode : Episode
    // Links of the current episode, filled batch by batch in onLinksLoaded and cleared on every
    // episode change.
    val currentLinksPlay = arrayListOf<LinkPlay>()

    lateinit var mAnimeDb : AnimeDb

    // Holds the running link load; dispose() makes a CompositeDisposable unusable, so loadEpisode
    // replaces it with the one AnimeLoader returns rather than adding to the old one.
    var disposable = CompositeDisposable()
    lateinit var handleGesturePlayer : HandleGesturePlayer
    // Posts message 0 (progress tick) and message 1 (hide controls) back to this activity.
    lateinit var delayHandler : PlayerHandler

    // Set by onVideoSizeChanged; a width above 0 makes the picture-in-picture item visible, and
    // both values form the PiP aspect ratio.
    var videoWidth : Int = 0
    var videoHeight : Int = 0

    var systemUiFlags = 0

    // Created only when isPipSupported holds; enterPip checks the same condition before reading
    // it.
    lateinit var pictureInPictureParamsBuilder: PictureInPictureParams.Builder

    // Set by onStop when it paused a playing video and cleared by onStart after restarting it.
    var resumeOnStart :Boolean = false

    var isTablet = false

    // Started on each episode change and stopped when a batch of links arrives.
    val playbackTracker = PlaybackTracker()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        AdsPolicy.reset()
        setStatusBarColor(Color.parseColor("#90000000"))

        // These first flags leave the status bar visible; hideSystemUi adds
        // SYSTEM_UI_FLAG_FULLSCREEN once the video is prepared.
        setFullscreenFlags()

        // Must run before setupToolbar, showEpisodeList and startPlayWithCheckRecent, which all
        // read mAnime.
        readIntentExtras()

        mAnimeDb = AnimeDb.getInstance(this)

        // Created before the listeners below, since they post messages 0 and 1 to it.
        delayHandler = PlayerHandler(WeakReference(this))

        // Every view reached through the synthetic properties below exists only after this
        // inflation.
        setContentView(R.layout.player)

        updateOrientation()
        configureHideControlsDelay()
        setupToolbar()

        initEmptyHook()
        initVideoListeners()
        initGestureControls()
        initEventsClick()
        initPictureInPicture()

        showEpisodeList()
        loadBanner()

        updateNextButton()
        updatePreviousButton()
        // Starts the load of the requested episode, possibly after a dialog offering the last
        // watched one.
        startPlayWithCheckRecent()
    }

    fun initEmptyHook()
    {
        // empty
    }

    // The builder is created only where PiP is supported; elsewhere it stays uninitialized.
    @TargetApi(26)
    fun initPictureInPicture()
    {
        if (isPipSupported())
        {
            pictureInPictureParamsBuilder = PictureInPictureParams.Builder()
        }
    }

    // Puts the episode list for mAnime into the R.id.navigation drawer and stops the auto-hide
    // countdown while the drawer is open; onNewIntent calls this again, adding one more drawer
    // listener each time, each of which posts or removes the same message 1.
    fun showEpisodeList()
    {
        try
        {
            val fragment : Fragment = ChooseEpisodeFragment.newInstance(mAnime)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.navigation, fragment)
            transaction.commit()

            drawer.addDrawerListener(object : DrawerLayout.DrawerListener
            {
                override fun onDrawerStateChanged(newState: Int)
                {
                }

                override fun onDrawerClosed(drawerView: View)
                {
                    // Restarts the auto-hide countdown once the list is closed.
                    delayHandler.sendEmptyMessageDelayed(1, hideControlsDelayMs)
                }

                override fun onDrawerOpened(drawerView: View)
                {
                    // Keeps the controls up for as long as the episode list is open.
                    delayHandler.removeMessages(1)
                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float)
                {
                }
            })
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // This activity takes the prepared, buffer and completion callbacks; the analytics adapter
    // drives the spinner, the play icon, the progress ticks, saving, link failover and the video
    // size.
    fun initVideoListeners()
    {
        videoView.setOnBufferUpdateListener(this)
        videoView.setOnPreparedListener(this)
        videoView.setOnCompletionListener(this)

        videoView.setAnalyticsListener(object : AnalyticsAdapter()
        {
            override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, surface: Surface?)
            {
                // The spinner stays until a frame is drawn, not just until the player is ready.
                progress.visibility = View.GONE
            }

            override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int)
            {
                // 2: buffering, 3: ready
                if (playbackState == Player.STATE_BUFFERING)
                {
                    progress.visibility = View.VISIBLE
                }
                else if (playbackState == Player.STATE_READY)
                {
                    progress.visibility = View.GONE

                    // The play icon follows the player state here rather than in the play button's
                    // click listener.
                    if (playWhenReady)
                    {
                        play.setImageResource(R.drawable.ic_pause_white_24dp)
                        // Starts the tick loop; updateProgress re-posts message 0 every 1000 ms
                        // after this.
                        delayHandler.sendEmptyMessage(0)
                    }
                    else
                    {
                        play.setImageResource(R.drawable.ic_play_arrow_white_24dp)
                        // Pausing removes the pending message 0, which ends the tick loop.
                        delayHandler.removeMessages(0)
                    }

                    // Each transition to READY saves the position and marks the episode watched
                    // through saveProgress.
                    saveProgress()
                    EventBus.getDefault().post(BusEvent.CHANGED_CURRENT_EPISODE)
                }
            }

            override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException)
            {
                // Fails over to the next link in the list: with three links and index 1 it moves
                // to index 2; at the last index nothing happens, with no toast and no dialog.
                if (mCurrentPositionQuality < currentLinksPlay.size - 1)
                {
                    mCurrentPositionQuality++

                    if (videoView.getCurrentPosition() > 0)
                    {
                        playbackPosition = videoView.getCurrentPosition()
                    }

                    playCurrentLink()
                    Toast.makeText(this@AnimePlayer, R.string.retry_another_link, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float)
            {
                videoWidth = width
                videoHeight = height

                // Rebuilds the menu so onPrepareOptionsMenu can show the PiP item once a width is
                // known.
                invalidateOptionsMenu()
            }
        })
    }

    // Every touch goes to HandleGesturePlayer, which calls back onBrightnessChanged,
    // onVolumeChanged, onSeekChanged, onSeekEnd and onToggleControls; the listener returns true,
    // so videoView itself gets no touch events.
    fun initGestureControls()
    {
        handleGesturePlayer = HandleGesturePlayer(this, videoView, this)
        videoView.setOnTouchListener { _, event ->

            if (event.action == MotionEvent.ACTION_UP)
            {
                // Lifting the finger hides the brightness or volume label.
                infoSwipe.visibility = View.GONE
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                // Gestures are forwarded only from API 18 upward; below that touches are consumed
                // and ignored.
                handleGesturePlayer.onTouchEvent(event)
            }

            true
        }
    }

    fun initEventsClick()
    {
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
            {
                if (fromUser)
                {
                    // Maps the 0–100 bar to ms: progress 25 of a 1,200,000 ms video seeks to
                    // 300,000 ms.
                    val newPosition = duration * progress / 100
                    videoView.seekTo(newPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar)
            {
                // No auto-hide while the thumb is being dragged.
                delayHandler.removeMessages(1)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar)
            {
                delayHandler.sendEmptyMessageDelayed(1, hideControlsDelayMs)
            }
        })


        // Opens the quality chooser only when links exist, pausing the video and the auto-hide
        // countdown until the chooser is dismissed.
        quality.setOnClickListener {

            if (currentLinksPlay.isNotEmpty())
            {
                val qualityFragment = ChooseQualityPlayerFragment.newInstance(currentLinksPlay, mCurrentPositionQuality)

                qualityFragment.setOnChangeLinkPlayListener {

                    // Picking the index already playing leaves the chooser open and the stream
                    // unchanged.
                    if (it != mCurrentPositionQuality)
                    {
                        qualityFragment.dismiss()

                        this.mCurrentPositionQuality = it

                        // Keeps the current position so the new link resumes at the same point
                        // once prepared.
                        this.playbackPosition = this@AnimePlayer.videoView.getCurrentPosition()
                        playCurrentLink()
                    }
                }

                // Runs after a pick as well as after a cancel; both resume playback and restart
                // the countdown.
                qualityFragment.setOnDismissListener {
                    videoView.start()
                    delayHandler.sendEmptyMessageDelayed(1, hideControlsDelayMs)
                }
                qualityFragment.show(supportFragmentManager, "CHOOSE_QUALITY")

                videoView.pause()

                delayHandler.removeMessages(1)
            }
        }

        play.setOnClickListener {

            if (videoView.isPlaying())
            {
                videoView.pause()
            }
            else
            {
                videoView.start()
            }
        }

        // Flips the stored orientation preference; updateOrientation then applies it and sets the
        // icon again from the stored value.
        screenOrientation.setOnClickListener {

            val orientation = if ( ScreenOrientationHelper.getOrientation(this@AnimePlayer) == ScreenOrientationPlayer.LANDSCAPE)
            {
                screenOrientation.setImageResource(R.drawable.ic_screen_lock_portrait_white_24dp)
                ScreenOrientationPlayer.PORTRAIT
            }
            else
            {
                screenOrientation.setImageResource(R.drawable.ic_screen_lock_landscape_white_24dp)
                ScreenOrientationPlayer.LANDSCAPE
            }

            ScreenOrientationHelper.setOrientation(this@AnimePlayer, orientation)

            updateOrientation()
        }

        foward10.setOnClickListener {

            // Clamped to the duration: at 1,195,000 ms of 1,200,000 ms a tap seeks to 1,200,000
            // ms.
            var newPos = videoView.getCurrentPosition() + 10000

            if (newPos > videoView.getDuration())
            {
                newPos = videoView.getDuration()
            }
            videoView.seekTo(newPos)
        }

        rewind10.setOnClickListener {

            // Clamped at 0: at 4,000 ms a tap seeks to 0.
            var newPos = videoView.getCurrentPosition() - 10000
            newPos = if (newPos < 0) 0 else newPos

            videoView.seekTo(newPos)
        }

        playbackSpeed.setOnClickListener {

            // The chosen speed goes to videoView and the label shows it, e.g. "1.5X"; loadEpisode
            // resets it to 1 for each episode.
            showSpeedDialog(this, videoView.getPlaybackSpeed())
            {
                videoView.setPlaybackSpeed(it)
                playbackSpeed.text = "${it}X"
            }
        }
    }

    // Landscape follows the sensor between both landscape sides, portrait is fixed; the drawer
    // gets status bar height on top in both, and navigation bar height on the right only in
    // landscape.
    fun updateOrientation()
    {
        val orientation = ScreenOrientationHelper.getOrientation(this)
        requestedOrientation = if (orientation == ScreenOrientationPlayer.LANDSCAPE)
        {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        else
        {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        if (orientation == ScreenOrientationPlayer.LANDSCAPE)
        {
            navigation.setPadding(0, DeviceUtils.getStatusBarHeight(this),
                    DeviceUtils.getNavigationBarHeight(this), 0);
        }
        else
        {
            navigation.setPadding(0, DeviceUtils.getStatusBarHeight(this),
                    0, 0);
        }

        // The icon shows the orientation a tap would switch to.
        screenOrientation.setImageResource(if (orientation == ScreenOrientationPlayer.LANDSCAPE)
                                               R.drawable.ic_screen_lock_portrait_white_24dp
                                           else
                                               R.drawable.ic_screen_lock_landscape_white_24dp)
    }

    fun configureHideControlsDelay()
    {
        // isTablet also decides whether onKeyDown consumes a key to reveal hidden controls.
        isTablet = DeviceUtils.isTablet(this)

        if (isTablet)
        {
            hideControlsDelayMs = 15000L
        }
    }

    // The banner loads only when all four conditions hold; otherwise it is set GONE, though
    // hideControls and showControls still animate it.
    fun loadBanner()
    {
        if (AppConfig.showBannerInPlayer
            && AdsPolicy.isConsentGiven()
            && AdsPolicy.isRegionAllowed()
            && !AdsPolicy.isVip())
        {
            this.banner.setConfig(AppConfig.bannerConfigPlayer)
            this.banner.setSize(BannerWrapper.BannerSize.SMALL)
            this.banner.loadAd()
        }
        else
        {
            this.banner.visibility = View.GONE
        }
    }

    fun setFullscreenFlags()
    {
        systemUiFlags = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        window.decorView.systemUiVisibility = systemUiFlags
        // Keeps the screen on while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Reads mAnime.title, so readIntentExtras must have run; the !! relies on setSupportActionBar
    // on the line before.
    fun setupToolbar()
    {
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setSubtitleTextColor(Color.WHITE)

        toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp)
        toolbar.title = mAnime.title
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean
    {
        menuInflater.inflate(R.menu.player, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean
    {
        // The PiP item needs a known video width as well as device support; the episode list item
        // is hidden for movies.
        menu?.findItem(R.id.pip)?.isVisible = videoWidth > 0 && isPipSupported()
        menu?.findItem(R.id.episodes)?.isVisible = !mAnime.isMovie

        return super.onPrepareOptionsMenu(menu)
    }

    // The class loader is set so the bundle can rebuild the Anime parcelable; the !! throws when
    // "anime" is missing, and the episode index defaults to 0.
    fun readIntentExtras()
    {
        val bundle = intent.extras
        if (bundle != null)
        {
            bundle.classLoader = AnimePlayer::class.java.classLoader
            mAnime = bundle.getParcelable<Anime>("anime") !!
            episodePosition = bundle.getInt("position_episode", 0)
        }
    }

    // True once loadEpisode chose an episode and at least one link arrived; onDestroy uses it to
    // decide on the closing ad.
    fun isPlayed() = this::mCurrentEpisode.isInitialized && currentLinksPlay.isNotEmpty()

    // hideControls moves the toolbar up by its height, so any negative translation counts as
    // hidden.
    fun isControlsVisible() = toolbar.getTranslationY() >= 0

    // Holds the activity only through a WeakReference, so a message handled after the activity is
    // gone does nothing; Handler() binds to the looper of the thread that creates it, here the
    // main thread in onCreate.
    class PlayerHandler(private val activityRef: WeakReference<AnimePlayer>) : Handler()
    {
        override fun handleMessage(msg: Message)
        {
            when
            {
                // 1: hide the controls after the delay
                msg.what == 1 ->
                {

                    if (activityRef.get() != null)
                    {
                        val activity = activityRef.get()!!

                        activity.hideSystemUi()
                        activity.hideControls()
                    }
                }

                // 0: refresh the playback position
                msg.what == 0 ->
                {

                    if (activityRef.get() != null)
                    {
                        activityRef.get()!!.updateProgress()
                    }
                }
            }
        }
    }

    override fun onResume()
    {
        super.onResume()
    }

    // On tablets, the first key press while the controls are hidden only reveals them and is
    // consumed; once they are visible keys pass on normally.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        if (this.isTablet && !this.isControlsVisible())
        {
            revealControls()

            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean
    {
        return super.onKeyMultiple(keyCode, repeatCount, event)
    }

    // With 12 episodes, index 10 has a next one and index 11 does not; a movie never has one.
    fun hasNextEpisode(): Boolean
    {
        return episodePosition < mAnime.episodes.size - 1 && !mAnime.isMovie
    }

    fun updateSpeedLabel()
    {
        // Shows the live player speed, e.g. "1.0X".
        playbackSpeed.text = videoView.getPlaybackSpeed().toString() + "X"
    }

    fun updateNextButton()
    {
        val isEnabled = hasNextEpisode()

        next.isEnabled = isEnabled
        // A disabled button is dimmed to half opacity.
        next.alpha = if (isEnabled) 1.0f else 0.5f
    }

    fun updatePreviousButton()
    {
        // Disabled on the first episode and for movies.
        val isEnabled = episodePosition > 0 && !mAnime.isMovie

        previous.isEnabled = isEnabled
        previous.alpha = if (isEnabled) 1.0f else 0.5f
    }

    fun isPipSupported(): Boolean
    {
        // PiP needs API 26 and the device feature; both are checked each call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)
    {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Controls are hidden in the small PiP window; on return they come back and the auto-hide
        // countdown restarts.
        if (isInPictureInPictureMode)
        {
            hideControls()
        }
        else
        {
            showControls()

            delayHandler.sendEmptyMessageDelayed(1, hideControlsDelayMs)
        }
    }

    // Hides the controls before switching so the PiP window shows only the video, then asks for a
    // window shaped like the video.
    fun enterPip()
    {
        if (!isPipSupported())
        {
            return
        }

        if (videoView == null)
        {
            return
        }

        hideControls()

        try
        {

            val aspectRatio = Rational(videoWidth, videoHeight)
            // This build result is unused; the params passed on the next line come from a second
            // build call with the same ratio.
            pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build()
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
        }
        catch (e: Exception)
        {

            e.printStackTrace()

            // fall back to 16:9 when the video size gives no valid ratio
            val aspectRatio = Rational(16, 9)
            pictureInPictureParamsBuilder.setAspectRatio(aspectRatio).build()
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build())
        }
    }

    // Shown only when brightness swiping is on; the number is the value HandleGesturePlayer
    // passes, and the label hides on finger up.
    override fun onBrightnessChanged(brightness: Int)
    {
        if (ScreenOrientationHelper.isBrightnessSwipeEnabled(this@AnimePlayer))
        {
            infoSwipe.visibility = View.VISIBLE

            infoSwipe.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@AnimePlayer,
            R.drawable.ic_brightness_high_white_96dp),
                    null, null, null)
            infoSwipe.text = brightness.toString()
        }
    }

    // Same label as brightness, with the volume icon and value; shown only when volume swiping is
    // on.
    override fun onVolumeChanged(currentVolumn: Int)
    {
        if (ScreenOrientationHelper.isVolumeSwipeEnabled(this@AnimePlayer))
        {
            infoSwipe.visibility = View.VISIBLE

            infoSwipe.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this@AnimePlayer,
                    R.drawable.ic_volume_up_white_96dp),
                    null, null, null)
            infoSwipe.text = currentVolumn.toString()
        }
    }

    override fun onSeekChanged(progress: Long, delta: Int)
    {
        time_seek.visibility = View.VISIBLE

        // With delta 75,000 and progress 300,000 this shows "+01 : 15(05 : 00)": the sign stays on
        // the delta and is stripped from the target position.
        time_seek.text = formatTime(delta.toLong()) + "(" + formatTime(progress).replace("+", "") + ")"
    }

    override fun onSeekEnd()
    {
        time_seek.visibility = View.GONE
    }

    // Gives a signed "mm : ss" string without wrapping minutes into hours: 3,725,000 ms gives "+62
    // : 05" and -9,000 gives "-00 : 09".
    fun formatTime(millis: Long): String
    {
        val isNegative = millis < 0
        val seconds = (Math.abs(millis) / 1000).toInt()
        val sec = seconds % 60
        var minutes = seconds / 60

        val strSecond = if (sec < 10) "0" + sec else sec.toString() + ""
        val strMinute = if (minutes < 10) "0$minutes" else minutes.toString() + ""

        return (if (isNegative) "-" else "+") + strMinute + " : " + strSecond
    }

    // A dialog that fails to show is logged rather than thrown.
    fun showPlayError()
    {
        try
        {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.title_dialog_error_play)
            dialog.message(R.string.warning_error_play)
            dialog.negativeButton(R.string.ok)
            dialog.show()
        }
        catch (e: Exception)
        {
            ErrorLogger.logException(e)
        }
    }

    // Uses the link's own user agent when set, otherwise the default one, and passes true for
    // cross-protocol redirects; each header is set only when its field is non-empty, so empty
    // fields send nothing.
    private fun resolveStreamFactory(linkPlay: LinkPlay) : DefaultHttpDataSourceFactory
    {
        val factory = DefaultHttpDataSourceFactory(if (linkPlay.userAgent.isNotEmpty()) linkPlay.userAgent else UserAgents.getUserAgent(), null, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true)

        if (linkPlay.referer.isNotEmpty())
        {
            factory.getDefaultRequestProperties().set("Referer", linkPlay.referer)
        }

        if (linkPlay.cookie.isNotEmpty())
        {
            factory.getDefaultRequestProperties().set("Cookie", linkPlay.cookie)
        }

        if (linkPlay.origin.isNotEmpty())
        {
            factory.getDefaultRequestProperties().set("Origin", linkPlay.origin)
        }

        if (linkPlay.range.isNotEmpty())
        {
            factory.getDefaultRequestProperties().set("Range", linkPlay.range)
        }

        return factory
    }

    // Both source kinds create their data sources through the same configured factory, so the
    // headers apply to every request.
    fun buildMediaSource(linkPlay: LinkPlay) : MediaSource
    {
        val dataSourceFactory = resolveStreamFactory(linkPlay)

        // A link goes to HlsMediaSource when its URL contains "m3u8" or isHls is set; every other link goes
        // to ExtractorMediaSource.
        return if (linkPlay.link.run { contains("m3u8") or linkPlay.isHls })
        {
            HlsMediaSource.Factory(DataSource.Factory { dataSourceFactory.createDataSource() }).createMediaSource(Uri.parse(linkPlay.link))
        }
        else
        {
            ExtractorMediaSource.Factory(DataSource.Factory { dataSourceFactory.createDataSource() }).createMediaSource(Uri.parse(linkPlay.link))
        }
    }


    // Pauses and stops the countdown while asking; the dialog cannot be cancelled by touch, so the
    // user must pick exit or cancel.
    fun showDialogConfirmExit()
    {
        videoView.pause()

        delayHandler.removeMessages(1)

        val dialog = MaterialDialog(this)
        dialog.message(R.string.confirm_exit_play, null, null)
        dialog.cancelable(false)
        dialog.positiveButton(R.string.exit) {

            finish()
        }
        dialog.negativeButton(R.string.cancel) {

            // Cancel resumes playback and restarts the countdown that was stopped above.
            videoView.start()
            delayHandler.sendEmptyMessageDelayed(1, hideControlsDelayMs)
            dialog.dismiss()
        }
        dialog.show()
    }

    // Goes through onChangedEpisode like a pick from the episode list; onCompletion also calls it.
    fun onNext(view: View)
    {
        onChangedEpisode(episodePosition + 1)
    }

    fun onPrevious(view: View)
    {
        onChangedEpisode(episodePosition - 1)
    }

    // An index past the list does nothing; an empty link shows the error dialog. After start,
    // onPrepared seeks to playbackPosition.
    fun playCurrentLink()
    {
        Log.wtf("AnimePlayer", "play")

        if (mCurrentPositionQuality < currentLinksPlay.size)
        {
            val play = currentLinksPlay[mCurrentPositionQuality]

            if (play.link.isNotEmpty())
            {
                videoView.setVideoURI(Uri.parse(play.link), buildMediaSource(play))

                quality.text = play.quality.toString()

                videoView.requestFocus()
                videoView.start()
            }
            else
            {
                showPlayError()
            }
        }
    }

    override fun onPrepared()
    {
        // Re-enables the controls loadEpisode disabled while links were loading.
        play.isEnabled = true

        foward10.isEnabled = true
        rewind10.isEnabled = true
        seekbar.isEnabled = true
        playbackSpeed.isEnabled = true

        duration = videoView.getDuration()

        total.text = TimeFormat.format(duration)

        // Controls hide as soon as a video is ready, without waiting for the countdown.
        hideControls()
        hideSystemUi()

        updateSpeedLabel()

        // resume playback
        if (playbackPosition in 1..(duration - 1))
        {
            // Only positions from 1 to duration-1 are sought: 0 starts from the beginning, and a
            // saved position equal to a 1,200,000 ms duration is ignored.
            videoView.seekTo(playbackPosition)
        }
    }

    // Back closes the episode list first, asks for confirmation while a video plays, and otherwise
    // leaves.
    override fun onBackPressed()
    {
        if (drawer.isDrawerOpen(Gravity.END))
        {
            drawer.closeDrawer(Gravity.END)
        }
        else
        {
            if (videoView.isPlaying())
            {
                showDialogConfirmExit()
            }
            else
            {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy()
    {
        // The closing ad needs the same consent, region and VIP checks as the banner, plus a
        // played episode.
        if (AppConfig.showAdWhenEndPlay && AdsPolicy.isConsentGiven() && AdsPolicy.isRegionAllowed() && isPlayed() && AdsPolicy.isVip().not())
        {
            // Clears the listener left by startPlayWithAds, whose onAdClosed would call
            // loadEpisode on a destroyed activity.
            RewardedAdsHelper.getInstance(this).setListener(null)
            RewardedAdsHelper.getInstance(this).show()
        }

        disposable.dispose()

        videoView.release()
        banner.destroy()

        AdsPolicy.reset()
        super.onDestroy()
    }

    override fun finish()
    {
        // The result is RESULT_OK whichever way the player is closed.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    // A new intent for the same anime id and episode is ignored; any other resets ads, links and
    // the load, then starts over like onCreate. The !! calls require both extras.
    override fun onNewIntent(intent: Intent?)
    {
        super.onNewIntent(intent)

        val anime = intent?.getParcelableExtra<Anime>("anime")
        val episodePosition = intent?.getIntExtra("position_episode", 0)

        if (!(anime?.id == mAnime.id
                && episodePosition == this.episodePosition))
        {
            videoView.pause()

            AdsPolicy.reset()
            currentLinksPlay.clear()
            disposable.dispose()

            this.mAnime = anime!!
            this.episodePosition = episodePosition!!
            updateNextButton()
            updatePreviousButton()

            playbackTracker.start()

            showEpisodeList()
            startPlayWithCheckRecent()
        }
    }

    // Called by the episode list, next, previous and completion; the index is stored without a
    // bounds check, and loadEpisode shows the error dialog when it is past the list.
    override fun onChangedEpisode(episodePosition: Int)
    {
        ErrorLogger.logMessage("AnimePlayer", "onChangedEpisode $episodePosition")

        progress.visibility = View.VISIBLE

        // Cleared first so links of the old episode never mix with the new ones.
        currentLinksPlay.clear()

        this.episodePosition = episodePosition

        playbackTracker.start()
        // Disposing stops late results of the old episode from reaching onLinksLoaded.
        disposable.dispose()

        updateNextButton()
        updatePreviousButton()
        startPlayWithAds()

        drawer.closeDrawer(Gravity.END)
    }

    // If the anime has history, finds the index of the last watched episode id; when that id is
    // not in the list the index stays 0.
    fun startPlayWithCheckRecent()
    {
        toolbar.title = mAnime.title

        videoView.pause()

        if (mAnimeDb.hasHistory(mAnime.id))
        {

            val lastEpsisodeWatchedId = mAnimeDb.getLastEpisodeId(mAnime.id)

            var lastIndex = 0
            mAnime.episodes.forEachIndexed { index, episode ->

                if (episode.id == lastEpsisodeWatchedId)
                {
                    lastIndex = index
                }
            }

            // For example, opening index 2 when index 5 was last watched asks whether to continue
            // at 5 or play 2; a match loads at once.
            if (lastIndex != episodePosition)
            {
                val dialog = MaterialDialog(this)
                val msg = getString(R.string.ask_continue_play_last_eps).replace("{last_eps}", mAnime.episodes[lastIndex].name)
                dialog.message(null, msg, null)
                dialog.positiveButton(R.string.play_continue) {
                    episodePosition = lastIndex
                    updateNextButton()
                    updatePreviousButton()
                    loadEpisode()

                    dialog.dismiss()
                }
                dialog.negativeButton(R.string.play_over) {
                    loadEpisode()
                    dialog.dismiss()
                }
                dialog.show()
            }
            else
            {
                loadEpisode()
            }
        }
        else
        {
            loadEpisode()
        }
    }

    // Disables controls until onPrepared, resets speed to 1, loads the saved position and starts
    // the link load, with this activity as the callback; an index past the list shows the error
    // dialog instead.
    fun loadEpisode()
    {
        Log.wtf("AnimePlayer", "loadLinkPlayAnime")

        if (episodePosition < mAnime.episodes.size)
        {
            play.isEnabled = false
            seekbar.isEnabled = false
            rewind10.isEnabled = false
            foward10.isEnabled = false
            playbackSpeed.isEnabled = false

            quality.visibility = View.GONE

            seekbar.isEnabled = false
            seekbar.secondaryProgress = 0
            seekbar.progress = 0
            progress.visibility = View.VISIBLE

            videoView.setPlaybackSpeed(1f)
            videoView.pause()

            mCurrentEpisode = mAnime.episodes.get(episodePosition)
            mCurrentPositionQuality = 0

            if (!mAnime.isMovie)
            {
                toolbar.subtitle = resources.getString(R.string.episode) + ' ' + mCurrentEpisode.name
            }
            else
            {
                toolbar.subtitle = ""
            }

            // The saved position is sought in onPrepared if it lies inside the video.
            playbackPosition = mAnimeDb.getPosition(mCurrentEpisode)

            disposable = (AnimeLoader.loadFromAllSources(this, mAnime, episodePosition, this))
        }
        else
        {
            showPlayError()
        }
    }

    // Can run several times per episode as batches arrive; each batch is sorted by ascending
    // quality and deduplicated by URL on its own, then appended after earlier entries.
    override fun onLinksLoaded(links: List<LinkPlay>)
    {
        ErrorLogger.logMessage("AnimePlayer", "${currentLinksPlay.size} ${links.size} $links")

        currentLinksPlay.addAll(links.sortedWith(
                Comparator { lhs, rhs ->

                    lhs.quality.compareTo(rhs.quality)

                }).distinctBy { it.link })

        playbackTracker.stop()
        quality.visibility = if (currentLinksPlay.isEmpty()) View.GONE else View.VISIBLE

        // A later batch does not restart the stream while videoView.isPlaying() holds. Without a network
        // connection the links are only listed.
        if (videoView.isPlaying().not() && NetworkUtils.isConnected(this))
        {
            // Picks the first link at or above the preferred quality: with qualities 240, 480 and
            // 1080, the 360 preference picks index 1 and the 720 one index 2.
            if (ScreenOrientationHelper.isHighQualityPreferred(this))
            {
                mCurrentPositionQuality = indexOfQuality720()
            }
            else
            {
                mCurrentPositionQuality = indexOfQuality360()
            }

            playCurrentLink()
        }
    }

    // Relies on the ascending order from onLinksLoaded; with no match the current index stays,
    // which is 0 right after loadEpisode.
    fun indexOfQuality360() : Int
    {
        for (linkPlay in currentLinksPlay.withIndex())
        {
            if (linkPlay.value.quality >= 360)
            {
                return linkPlay.index
            }
        }

        return mCurrentPositionQuality
    }

    // Same search with a 720 threshold, falling back to the current index.
    fun indexOfQuality720() : Int
    {
        for (linkPlay in currentLinksPlay.withIndex())
        {
            if (linkPlay.value.quality >= 720)
            {
                return linkPlay.index
            }
        }

        return mCurrentPositionQuality
    }

    override fun onBufferingUpdate(percent: Int)
    {
        // The buffer percent uses the same 0–100 scale as the seekbar progress.
        seekbar.secondaryProgress = percent
    }

    // Saves the finished episode, then moves on unless it was the last episode or a movie.
    override fun onCompletion()
    {
        ErrorLogger.logMessage("AnimePlayer", "onCompletion")

        saveProgress()

        if (hasNextEpisode())
        {
            onNext(next)
        }
    }

    // Needs mCurrentEpisode set by loadEpisode; each call marks the episode watched and stores its
    // position and duration.
    fun saveProgress()
    {
        val dbHelper = AnimeDb.getInstance(this)

        dbHelper.updateWatched(mAnime.copy(), mCurrentEpisode.id, true)

        dbHelper.updatePosition(mAnime, mCurrentEpisode, videoView.getCurrentPosition(), videoView.getDuration())

        EventBus.getDefault().post(BusEvent.UPDATE_PROGRESS_PLAY_EPISODES)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            android.R.id.home ->
            {
                onBackPressed()
            }

            R.id.episodes ->
            {
                drawer.openDrawer(Gravity.END)
            }

            // Saves the position before the activity shrinks into the PiP window.
            R.id.pip ->
            {
                saveProgress()

                enterPip()
            }

            R.id.download ->
            {
                // The link now playing, once loadEpisode has set the episode and its links came.
                currentLinksPlay.getOrNull(mCurrentPositionQuality)?.let {
                    // Downloads the exact link and quality that is playing.
                    DownloadManager(this).downloadEpisode(it, mAnime, mCurrentEpisode)
                }
            }
        }
        // Every item also passes on to the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onStop()
    {
        ErrorLogger.logMessage("AnimePlayer", "onStop")

        // Remembers whether videoView.isPlaying() held when the activity stopped, so onStart restarts only
        // what was running.
        if (videoView.isPlaying())
        {
            resumeOnStart = true
            videoView.pause()
        }

        super.onStop()
    }

    override fun onStart()
    {
        // Restarts only a video that onStop paused, not one the user had paused.
        if (resumeOnStart)
        {
            videoView.start()
            resumeOnStart = false
        }

        super.onStart()
    }

    // Adds SYSTEM_UI_FLAG_FULLSCREEN to the start flags, hiding the status bar as well as the
    // navigation bar.
    fun hideSystemUi()
    {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onToggleControls()
    {
        // A negative toolbar offset means hideControls ran last, so a tap reveals; otherwise it
        // hides.
        if (toolbar.translationY < 0)
        {
            revealControls()
        }
        else
        {
            hideUiAndControls()
        }
    }

    fun hideUiAndControls()
    {
        hideSystemUi()
        hideControls()
    }

    // Slides the toolbar up and the bottom bar down by their own heights, and the banner up by its
    // top margin plus its height, then closes the episode list.
    fun hideControls()
    {
        toolbar.animate().translationY(-toolbar.height.toFloat()).start()
        bottom.animate().translationY(bottom.height.toFloat()).start()

        banner.animate().translationY((- resources.getDimensionPixelOffset(R.dimen.margin_top_banner_player)) - resources.getDimensionPixelOffset(R.dimen.banner_height).toFloat()).start()

        drawer.closeDrawer(Gravity.END)
    }

    fun revealControls()
    {
        // Flips system bars back into view before the controls slide in, then schedules the next
        // auto-hide.
        toggleFullscreen()
        showControls()
        scheduleHideControls()
    }

    fun showControls()
    {
        // Removes a queued hide first so it cannot hide the controls right after they appear.
        delayHandler.removeMessages(1)
        toolbar.animate().translationY(0f).start()
        bottom.animate().translationY(0f).start()

        banner.animate().translationY(0f).start()
    }

    fun toggleFullscreen()
    {
        // XOR flips FULLSCREEN, HIDE_NAVIGATION and LAYOUT_STABLE while IMMERSIVE_STICKY stays
        // set: after hideSystemUi one call clears the three and a second sets them again.
        window.decorView.systemUiVisibility = ((window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_FULLSCREEN xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION xor View.SYSTEM_UI_FLAG_LAYOUT_STABLE) or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun scheduleHideControls()
    {
        delayHandler.sendEmptyMessageDelayed(1, hideControlsDelayMs)
    }

    // Integer percent: 450,000 ms of 1,200,000 ms gives 37. The next tick is re-posted even while
    // duration is still 0.
    fun updateProgress()
    {
        if (duration > 0)
        {
            val pos = videoView.getCurrentPosition()
            current.text = TimeFormat.format(pos)
            seekbar.progress = (pos * 100 / duration).toInt()
        }
        delayHandler.sendEmptyMessageDelayed(0, 1000)
    }

    fun startPlayWithAds()
    {
        ErrorLogger.logMessage("AnimePlayer", "startPlayWithAds")

        // True when more than 300,000 ms (five minutes) have passed since the last ad was shown.
        val isInterval = (System.currentTimeMillis() - AdsPolicy.getLastAdShownTime()) > 300000

        if (isInterval && AdsPolicy.isVip().not())
        {
            ErrorLogger.logMessage("AnimePlayer", "startPlayWithAds $isInterval")

            // When the ad is shown the episode loads only from onAdClosed; onAdOpened records the
            // time so changes within the interval skip the ad.
            val adsListener = object : RewardedAds.Listener
            {
                override fun onAdOpened()
                {
                    AdsPolicy.markAdShown()
                    progress.visibility = View.VISIBLE
                }

                override fun onAdClosed()
                {
                    loadEpisode()
                }

                override fun onRewarded()
                {
                }

                override fun onAdClicked()
                {
                }

                override fun onAdLoaded()
                {
                }
            }
            val rewardedAdsHelper = RewardedAdsHelper.getInstance(this)
            rewardedAdsHelper.setListener(adsListener)

            // The ad plays only when ready and allowed; otherwise the episode loads at once, with
            // the listener still set.
            if (rewardedAdsHelper.isRewardReady() && AdsPolicy.isRegionAllowed() && AdsPolicy.isConsentGiven() && AdsPolicy.isVip().not())
            {
                videoView.pause()
                rewardedAdsHelper.show()
            }
            else
            {
                loadEpisode()
            }
        }
        else
        {
            loadEpisode()
        }
    }
}
