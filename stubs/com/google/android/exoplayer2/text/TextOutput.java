// Stand-in for ExoPlayer's TextOutput; the text renderer only holds it.
package com.google.android.exoplayer2.text;

public interface TextOutput {
}
