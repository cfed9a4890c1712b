// Stand-in for ExoPlayer's MetadataOutput; the metadata renderer only holds it.
package com.google.android.exoplayer2.metadata;

public interface MetadataOutput {
}
