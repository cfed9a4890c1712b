// Stand-in for ExoPlayer's VideoRendererEventListener; the renderers only hold it.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {
}
