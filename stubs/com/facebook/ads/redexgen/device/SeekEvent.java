// Stand-in for Audience Network's ad video seek event: where the seek started and ended.
package com.facebook.ads.redexgen.device;

public class SeekEvent extends Event {
    private final int startTimeMs;
    private final int endTimeMs;

    public SeekEvent(int startTimeMs, int endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public int getStartTimeMs() {
        return startTimeMs;
    }

    public int getEndTimeMs() {
        return endTimeMs;
    }
}
