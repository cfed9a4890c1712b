// Stand-in for ExoPlayer's AudioRendererEventListener; the renderers only hold it.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
}
