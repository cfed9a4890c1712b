// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2.source), which no registry here
// serves: the media a player is given to play.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
