// Stand-in for ExoMedia 4's VideoView (com.devbrackets.android:exomedia), which no registry here serves:
// plays a media source through Android's own MediaPlayer on a SurfaceView, sending the source's HTTP
// headers, and reports to ExoMedia's listeners and ExoPlayer's analytics listener.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * ExoMedia's VideoView plays through ExoPlayer and falls back to the native MediaPlayer only on
 * devices ExoPlayer does not support. This one always uses MediaPlayer and takes nothing from the
 * MediaSource but its request headers.
 */
public class VideoView extends RelativeLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;

    private OnPreparedListener onPreparedListener;
    private OnBufferUpdateListener onBufferUpdateListener;
    private OnCompletionListener onCompletionListener;
    private AnalyticsListener analyticsListener;

    private boolean prepared;
    // ExoPlayer's playWhenReady: set by start, cleared by pause, release and the end of the media.
    private boolean playWhenReady;
    private long pendingSeekMs;
    private float playbackSpeed = 1f;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(surfaceView, params);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        onBufferUpdateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    /** Plays the source from the start; the source's HTTP headers go with every request. */
    public void setVideoURI(Uri uri, MediaSource mediaSource) {
        releasePlayer();
        if (uri == null) {
            return;
        }
        Map<String, String> headers = mediaSource instanceof BaseMediaSource
                ? ((BaseMediaSource) mediaSource).getRequestHeaders()
                : Collections.<String, String>emptyMap();

        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> onPlayerPrepared(player));
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferUpdateListener != null) {
                onBufferUpdateListener.onBufferingUpdate(percent);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                notifyState(Player.STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                notifyState(Player.STATE_READY);
            }
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (analyticsListener != null && width > 0 && height > 0) {
                // Rotation is always 0 and pixel ratio always 1 here, where ExoPlayer passes the
                // stream's own values.
                analyticsListener.onVideoSizeChanged(eventTime(), width, height, 0, 1f);
            }
        });
        player.setOnCompletionListener(mp -> {
            playWhenReady = false;
            notifyState(Player.STATE_ENDED);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            reportError(new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        try {
            player.setDataSource(getContext(), uri, headers);
            player.prepareAsync();
            notifyState(Player.STATE_BUFFERING);
        } catch (IOException | RuntimeException e) {
            // Reported from the main loop, as ExoPlayer reports its errors, once the caller has returned.
            final IOException cause = e instanceof IOException ? (IOException) e : new IOException(e);
            mainHandler.post(() -> {
                if (player == mediaPlayer) {
                    reportError(cause);
                }
            });
        }
    }

    private void onPlayerPrepared(MediaPlayer player) {
        if (player != mediaPlayer) {
            return;
        }
        prepared = true;
        applyPlaybackSpeed();
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        if (pendingSeekMs > 0) {
            player.seekTo((int) pendingSeekMs);
            pendingSeekMs = 0;
        }
        if (playWhenReady) {
            player.start();
        }
        notifyState(Player.STATE_READY);
        if (analyticsListener != null) {
            // ExoPlayer reports this once the first frame is actually drawn. Here it fires on
            // prepare, whether or not a surface exists or playback has started.
            analyticsListener.onRenderedFirstFrame(eventTime(), surfaceHolder == null ? null : surfaceHolder.getSurface());
        }
    }

    private void reportError(IOException cause) {
        playWhenReady = false;
        if (analyticsListener != null) {
            // Every MediaPlayer failure becomes a source error here, decoding ones included, where
            // ExoPlayer reports renderer failures with createForRenderer.
            analyticsListener.onPlayerError(eventTime(), ExoPlaybackException.createForSource(cause));
        }
    }

    private void notifyState(int state) {
        if (analyticsListener != null) {
            analyticsListener.onPlayerStateChanged(eventTime(), playWhenReady, state);
        }
    }

    private AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), getCurrentPosition());
    }

    private void applyPlaybackSpeed() {
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playbackSpeed));
        } catch (RuntimeException e) {
            // the device's player cannot change speed; playback goes on at normal speed
        }
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            mediaPlayer.start();
            notifyState(Player.STATE_READY);
        }
    }

    public void pause() {
        boolean wasPlaying = playWhenReady;
        playWhenReady = false;
        if (prepared) {
            mediaPlayer.pause();
            if (wasPlaying) {
                notifyState(Player.STATE_READY);
            }
        }
    }

    /** ExoMedia's meaning: playback is wanted (playWhenReady), even while the media still buffers. */
    public boolean isPlaying() {
        return playWhenReady;
    }

    public void seekTo(long milliSeconds) {
        if (prepared) {
            mediaPlayer.seekTo((int) milliSeconds);
        } else {
            pendingSeekMs = milliSeconds;
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public boolean setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (prepared) {
            applyPlaybackSpeed();
        }
        return true;
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        playWhenReady = false;
        prepared = false;
        pendingSeekMs = 0;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
