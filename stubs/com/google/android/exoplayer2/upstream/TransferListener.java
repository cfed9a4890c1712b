// Stand-in for ExoPlayer 2's TransferListener (com.google.android.exoplayer2.upstream), which no
// registry here serves: an optional observer of data transfers (Android's player reports none).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
