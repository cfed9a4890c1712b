// Stand-in for ExoPlayer's TextRenderer: holds its output and the looper it is delivered on.
package com.google.android.exoplayer2.text;

import android.os.Looper;

import com.google.android.exoplayer2.Renderer;

public final class TextRenderer implements Renderer {
    public final TextOutput output;
    public final Looper outputLooper;

    public TextRenderer(TextOutput output, Looper outputLooper) {
        this.output = output;
        this.outputLooper = outputLooper;
    }

    @Override
    public int getTrackType() {
        return 3;
    }
}
