// Stand-in for ExoPlayer's AudioCapabilities: the output's channel count, read from Android's sticky HDMI audio-plug broadcast.
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class AudioCapabilities {
    private static final int DEFAULT_MAX_CHANNEL_COUNT = 8;

    public final int maxChannelCount;

    public AudioCapabilities(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilities(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return new AudioCapabilities(DEFAULT_MAX_CHANNEL_COUNT);
        }
        // Unlike ExoPlayer, this stub reads no supported encodings, only the channel count.
        return new AudioCapabilities(intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, DEFAULT_MAX_CHANNEL_COUNT));
    }
}
