// Stand-in for ExoPlayer's Renderer: only its track type (1 audio, 2 video, 3 text, 4 metadata).
package com.google.android.exoplayer2;

public interface Renderer {
    int getTrackType();
}
