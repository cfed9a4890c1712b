/*
 * Smooths video frame release times and aligns them with the display's vsync. adjustReleaseTime
 * tracks a run of frames starting from a reference frame and its release time. From the sixth new
 * frame onward, it derives each release time from the average presentation interval. It restarts
 * the run whenever elapsed frame time and elapsed release time differ by more than 20 ms. Once a
 * vsync duration and a sampled vsync time are known, it snaps the result to the nearest vsync and
 * moves it earlier by 80% of a vsync. enable and disable attach and detach the display listener
 * and choreographer observer, but only when a window manager was obtained.
 */
package com.facebook.ads.redexgen.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Adjusts frame release times, smoothing them against the frames' presentation timestamps and,
 * once the display's refresh rate and a vsync sample are known, snapping them to the vsync.
 */
@TargetApi(16)
public final class VideoFrameReleaseHelper {

    /**
     * The limit, 20 ms, on how far elapsed release time may stray from elapsed presentation time
     * before the run restarts.
     */
    private static final long MAX_FRAME_DELAY_NS = 20_000_000L;

    public static String[] stringCache;
    public static byte[] stringBytes;

    static {

        initStringCache();

        initStringBytes();
    }

    public final DisplayListener displayListener;
    public final ChoreographerWrapper choreographerWrapper;
    public final WindowManager windowManager;
    public long lastFramePresentationTimeUs;
    public long lastAdjustedFrameTimeNs;
    /**
     * The previous frame's adjusted time, to which the average frame duration is added.
     */
    public long syncedFrameTimeNs;
    public long vsyncDurationNs;
    public long vsyncOffsetThresholdNs;
    public boolean isSynced;

    public VideoFrameReleaseHelper() {
        this(null);
    }

    public VideoFrameReleaseHelper(@Nullable Context context) {
        if (context != null) {
            context = context.getApplicationContext();
            // Keeps the application context, so the helper holds no reference to a shorter-lived
            // context passed in.
            windowManager = (WindowManager) context.getSystemService(decodeString(7, 6, 105));
        } else {
            windowManager = null;
        }
        if (windowManager != null) {
            displayListener =
                    Build.VERSION.SDK_INT >= 17
                            ? createDisplayListener(context)
                            : null;
            choreographerWrapper = ChoreographerWrapper.getInstance();
        } else {
            displayListener = null;
            choreographerWrapper = null;
        }
        // -9223372036854775807 marks both vsync values as unknown; adjustReleaseTime skips
        // snapping until updateVsyncDuration has set them.
        vsyncDurationNs = -9223372036854775807L;
        vsyncOffsetThresholdNs = -9223372036854775807L;
    }

    // Returns the vsync time nearest to timeNs; on a tie the earlier one wins.
    public static long snapToVsync(
            long timeNs, long vsyncStartTimeNs, long vsyncDurationNs) {
        long vsyncCount = (timeNs - vsyncStartTimeNs) / vsyncDurationNs;
        long snappedTimeNs = vsyncStartTimeNs + (vsyncDurationNs * vsyncCount);
        long lowerTimeNs;
        long upperTimeNs;
        // For example, with start 0, duration 16 and time 30: the count is 1 and the snapped time
        // is 16, giving candidates 16 and 32 with distances 14 and 2, so the result is 32. A time
        // of 40 ties between 32 and 48 and returns 32.
        if (timeNs <= snappedTimeNs) {
            lowerTimeNs = snappedTimeNs - vsyncDurationNs;
            upperTimeNs = snappedTimeNs;
        } else {
            lowerTimeNs = snappedTimeNs;
            upperTimeNs = snappedTimeNs + vsyncDurationNs;
        }
        long snappedTimeDiffNs = timeNs - lowerTimeNs;
        long upperTimeDiffNs = upperTimeNs - timeNs;
        return snappedTimeDiffNs <= upperTimeDiffNs ? lowerTimeNs : upperTimeNs;
    }

    @TargetApi(17)
    private DisplayListener createDisplayListener(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(decodeString(0, 7, 57));
        return displayManager == null ? null : new DisplayListener(this, displayManager);
    }

    private void updateVsyncDuration() {
        Display display =
                windowManager.getDefaultDisplay();
        if (display == null) {
            return;
        }
        double displayRefreshRate = display.getRefreshRate();
        // At 60 Hz this gives 16,666,666 ns, and the threshold is 13,333,332 ns.
        vsyncDurationNs = (long) (1_000_000_000L / displayRefreshRate);
        vsyncOffsetThresholdNs = (vsyncDurationNs * 80) / 100;
    }

    /**
     * Gives other classes access to the private updateVsyncDuration.
     */
    public static void forceUpdateVsyncDuration(VideoFrameReleaseHelper videoFrameReleaseHelper) {
        videoFrameReleaseHelper.updateVsyncDuration();
    }

    public long firstFrameTimeNs;
    public long firstReleaseTimeNs;
    public long frameIndex;

    public final void enable() {
        // Clearing isSynced makes the next adjustReleaseTime start a new run from its frame.
        isSynced = false;
        if (windowManager != null) {
            choreographerWrapper.addObserver();
            if (displayListener != null) {
                displayListener.register();
            }
            updateVsyncDuration();
        }
    }

    /**
     * Leaves the vsync values and sync state unchanged; sync state is reset only by enable.
     */
    public final void disable() {
        if (windowManager != null) {
            if (displayListener != null) {
                displayListener.unregister();
            }

            choreographerWrapper.removeObserver();
        }
    }

    /**
     * Adjusts a frame release timestamp.
     *
     * @param framePresentationTimeUs The frame's presentation timestamp, in microseconds.
     * @param unadjustedReleaseTimeNs The frame's unadjusted release time, in nanoseconds.
     * @return The adjusted frame release timestamp, in nanoseconds.
     */
    public final long adjustReleaseTime(long framePresentationTimeUs, long unadjustedReleaseTimeNs) {
        long framePresentationTimeNs = framePresentationTimeUs * 1000;

        // Until we know better, the adjustment will be a no-op.
        long adjustedFrameTimeNs = framePresentationTimeNs;
        long adjustedReleaseTimeNs = unadjustedReleaseTimeNs;

        if (isSynced) {
            // See if we've advanced to the next frame.
            if (framePresentationTimeUs != lastFramePresentationTimeUs) {
                frameIndex++;
                syncedFrameTimeNs = lastAdjustedFrameTimeNs;
            }

            if (frameIndex >= 6) {
                // We're synced and have waited the required number of frames to apply an adjustment.
                // Calculate the average frame time across all the frames we've seen since we last
                // synced.
                long averageFrameDurationNs = (framePresentationTimeNs - firstFrameTimeNs) / frameIndex;
                long candidateFrameTimeNs = syncedFrameTimeNs + averageFrameDurationNs;

                if (isDriftTooLarge(candidateFrameTimeNs, unadjustedReleaseTimeNs)) {
                    // Leaving the release time unadjusted here lets the block below restart the
                    // run from this frame.
                    isSynced = false;
                } else {
                    adjustedReleaseTimeNs = firstReleaseTimeNs + (candidateFrameTimeNs - firstFrameTimeNs);
                    adjustedFrameTimeNs = candidateFrameTimeNs;
                }
            } else {
                // We haven't seen enough frames yet to apply an adjustment.
                if (isDriftTooLarge(framePresentationTimeNs, unadjustedReleaseTimeNs)) {
                    isSynced = false;
                }
            }
        }

        if (!isSynced) {
            // This frame becomes the run's reference, with its index at 0.
            firstFrameTimeNs = framePresentationTimeNs;
            firstReleaseTimeNs = unadjustedReleaseTimeNs;
            frameIndex = 0;
            isSynced = true;
        }

        lastFramePresentationTimeUs = framePresentationTimeUs;
        lastAdjustedFrameTimeNs = adjustedFrameTimeNs;

        // Without a choreographer or a known refresh rate, the smoothed time is returned without
        // snapping.
        if (choreographerWrapper == null || vsyncDurationNs == -9223372036854775807L) {
            return adjustedReleaseTimeNs;
        }

        long sampledVsyncTimeNs = choreographerWrapper.sampledVsyncTimeNs;
        if (sampledVsyncTimeNs == -9223372036854775807L) {
            return adjustedReleaseTimeNs;
        }

        stringCache[2] = "";
        long snappedTimeNs = snapToVsync(adjustedReleaseTimeNs, sampledVsyncTimeNs, vsyncDurationNs);
        // Moves the result earlier by 80% of a vsync; at 60 Hz, a snapped time of 1,000,000,000
        // returns 986,666,668.
        return snappedTimeNs - vsyncOffsetThresholdNs;
    }

    private boolean isDriftTooLarge(long frameTimeNs, long releaseTimeNs) {
        long elapsedFrameTimeNs = frameTimeNs - firstFrameTimeNs;
        long elapsedReleaseTimeNs = releaseTimeNs - firstReleaseTimeNs;
        // For example, a frame 100 ms after the first whose release is 125 ms after the first
        // release differs by 25 ms, which is over the limit.
        return Math.abs(elapsedReleaseTimeNs - elapsedFrameTimeNs) > MAX_FRAME_DELAY_NS;
    }

    /**
     * XORs each copied byte with key and then with 3.
     */
    public static String decodeString(int offset, int length, int key) {
        byte[] copy = Arrays.copyOfRange(stringBytes, offset, offset + length);
        for (int index = 0; index < copy.length; index++) {
            copy[index] = (byte) (copy[index] ^ key ^ 3);
        }
        return new String(copy);
    }

    public static void initStringBytes() {
        stringBytes = new byte[]{};
    }

    public static void initStringCache() {
        stringCache = new String[8];
        stringCache[0] = "";
        stringCache[1] = "";
        stringCache[2] = "";
        stringCache[3] = "";
        stringCache[4] = "";
        stringCache[5] = "";
        stringCache[6] = "";
        stringCache[7] = "";
    }
}
