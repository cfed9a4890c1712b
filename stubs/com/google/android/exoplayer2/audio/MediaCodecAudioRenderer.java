// Stand-in for ExoPlayer's MediaCodecAudioRenderer: holds its set-up; playback itself is Android's MediaPlayer's.
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * This stub only stores its constructor arguments and plays nothing, unlike ExoPlayer, whose
 * renderer decodes audio through MediaCodec and outputs it.
 */
public class MediaCodecAudioRenderer implements Renderer {
    public final Context context;
    public final MediaCodecSelector mediaCodecSelector;
    public final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    public final boolean playClearSamplesWithoutKeys;
    public final Handler eventHandler;
    public final AudioRendererEventListener eventListener;
    public final AudioCapabilities audioCapabilities;

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
                                   DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                   AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities) {
        this.context = context;
        this.mediaCodecSelector = mediaCodecSelector;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioCapabilities = audioCapabilities;
    }

    @Override
    public int getTrackType() {
        return 1;
    }
}
