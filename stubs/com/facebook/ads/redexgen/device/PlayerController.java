// Stand-in for Audience Network's ad video controller: hands seeks to Android's player control (a VideoView).
package com.facebook.ads.redexgen.device;

import android.widget.MediaController;

public class PlayerController {
    private final MediaController.MediaPlayerControl player;
    public int positionMs;

    public PlayerController(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public void seekTo(int positionMs) {
        player.seekTo(positionMs);
    }
}
