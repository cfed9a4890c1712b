// Stand-in for ExoPlayer's MediaCodecSelector: the default selector that the renderers are built with.
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
