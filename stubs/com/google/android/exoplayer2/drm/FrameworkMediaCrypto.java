// Stand-in for ExoPlayer's FrameworkMediaCrypto (the platform's MediaCrypto).
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto implements ExoMediaCrypto {
}
