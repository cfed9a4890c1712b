// Stand-in for ExoPlayer's AudioCapabilities: the platform's PCM output, read from Android's AudioManager.
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.media.AudioManager;

public final class AudioCapabilities {
    public final int maxChannelCount;

    public AudioCapabilities(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilities(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return new AudioCapabilities(audioManager != null ? 8 : 2);
    }
}
