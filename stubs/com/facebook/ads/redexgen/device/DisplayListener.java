// Stand-in for the default-display listener of ExoPlayer's VideoFrameReleaseTimeHelper: refreshes the vsync duration when the display changes.
package com.facebook.ads.redexgen.device;

import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayListener implements DisplayManager.DisplayListener {
    private final VideoFrameReleaseHelper helper;
    private final DisplayManager displayManager;

    public DisplayListener(VideoFrameReleaseHelper helper, DisplayManager displayManager) {
        this.helper = helper;
        this.displayManager = displayManager;
    }

    public void register() {
        displayManager.registerDisplayListener(this, null);
    }

    public void unregister() {
        displayManager.unregisterDisplayListener(this);
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        if (displayId == Display.DEFAULT_DISPLAY) {
            VideoFrameReleaseHelper.forceUpdateVsyncDuration(helper);
        }
    }
}
