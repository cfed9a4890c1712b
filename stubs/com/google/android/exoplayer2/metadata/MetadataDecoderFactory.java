// Stand-in for ExoPlayer's MetadataDecoderFactory: the default factory.
package com.google.android.exoplayer2.metadata;

public interface MetadataDecoderFactory {
    MetadataDecoderFactory DEFAULT = new MetadataDecoderFactory() {
    };
}
