package com.facebook.ads.redexgen.device;

public final class SeekHandler extends EventHandler {
    public static String[] stringTable;
    public final PlayerController controller;

    static {
        initStrings();
    }

    public SeekHandler(PlayerController controller) {
        this.controller = controller;
    }

    private void handleSeek(SeekEvent event) {
        int startTimeMs = event.getStartTimeMs();
        int endTimeMs = event.getEndTimeMs();
        // Skip when both times match and lie past the controller's stored position.
        if (this.controller.positionMs > 0 && startTimeMs == endTimeMs && endTimeMs > this.controller.positionMs) {
            return;
        }
        // When the end is less than 500 ms after the start, the seek goes to the end (start 1000,
        // end 1300 seeks to 1300). A wider gap seeks back to the start (start 1000, end 2000 seeks
        // to 1000).
        if (endTimeMs < startTimeMs + 500) {
            // An end time of zero falls back to the controller's stored positionMs.
            if (endTimeMs == 0) {
                this.controller.seekTo(this.controller.positionMs);
            } else {
                this.controller.seekTo(endTimeMs);
            }
        } else {
            String[] strArr = stringTable;
            strArr[5] = "";
            strArr[3] = "";
            this.controller.seekTo(startTimeMs);
        }
    }

    @Override
    public final Class<SeekEvent> getEventClass() {
        return SeekEvent.class;
    }

    @Override
    public final void handleEvent(Event event) {
        // The cast throws ClassCastException for any event that is not a SeekEvent.
        handleSeek((SeekEvent) event);
    }

    public static void initStrings() {
        String[] strArr = new String[8];
        strArr[0] = "";
        strArr[1] = "";
        strArr[2] = "";
        strArr[3] = "";
        strArr[4] = "";
        strArr[5] = "";
        strArr[6] = "";
        strArr[7] = "";
        stringTable = strArr;
    }
}
