// Stand-in for ExoPlayer's MetadataRenderer: holds its output, looper and decoder factory.
package com.google.android.exoplayer2.metadata;

import android.os.Looper;

import com.google.android.exoplayer2.Renderer;

/**
 * Unlike ExoPlayer's renderer, this stub decodes and delivers no metadata.
 */
public final class MetadataRenderer implements Renderer {
    public final MetadataOutput output;
    public final Looper outputLooper;
    public final MetadataDecoderFactory decoderFactory;

    public MetadataRenderer(MetadataOutput output, Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        this.output = output;
        this.outputLooper = outputLooper;
        this.decoderFactory = decoderFactory;
    }

    @Override
    public int getTrackType() {
        return 4;
    }
}
