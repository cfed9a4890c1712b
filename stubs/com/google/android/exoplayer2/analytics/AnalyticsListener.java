// Stand-in for ExoPlayer 2's AnalyticsListener (com.google.android.exoplayer2.analytics), which no
// registry here serves: the player's state, error, video size and first-frame events.
package com.google.android.exoplayer2.analytics;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface AnalyticsListener {

    /** When an event happened: the clock time and the playback position then. */
    final class EventTime {
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }

    void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState);

    void onPlayerError(EventTime eventTime, ExoPlaybackException error);

    void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame(EventTime eventTime, Surface surface);
}
