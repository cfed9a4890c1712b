// Stand-in for ExoPlayer's MediaCodecVideoRenderer: holds its set-up; playback itself is Android's VideoView's.
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * This stub only stores its constructor arguments and renders nothing, unlike ExoPlayer, whose
 * renderer decodes video through MediaCodec onto a surface.
 */
public class MediaCodecVideoRenderer implements Renderer {
    public final Context context;
    public final MediaCodecSelector mediaCodecSelector;
    public final long allowedJoiningTimeMs;
    public final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    public final boolean playClearSamplesWithoutKeys;
    public final Handler eventHandler;
    public final VideoRendererEventListener eventListener;
    public final int maxDroppedFramesToNotify;

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
                                   DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                   VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        this.context = context;
        this.mediaCodecSelector = mediaCodecSelector;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.maxDroppedFramesToNotify = maxDroppedFramesToNotify;
    }

    @Override
    public int getTrackType() {
        return 2;
    }
}
