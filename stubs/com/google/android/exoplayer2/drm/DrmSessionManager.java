// Stand-in for ExoPlayer's DrmSessionManager; the renderers only hold it.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
}
