// Stand-in for the vsync sampler of ExoPlayer's VideoFrameReleaseTimeHelper: samples the vsync time on its own thread while it has observers.
package com.facebook.ads.redexgen.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

public final class ChoreographerWrapper implements Choreographer.FrameCallback, Handler.Callback {
    private static final ChoreographerWrapper INSTANCE = new ChoreographerWrapper();
    private static final int CREATE_CHOREOGRAPHER = 0;
    private static final int ADD_OBSERVER = 1;
    private static final int REMOVE_OBSERVER = 2;
    private static final long SAMPLE_DELAY_MS = 500;

    public volatile long sampledVsyncTimeNs = -9223372036854775807L;
    private final Handler handler;
    private Choreographer choreographer;
    private int observerCount;

    private ChoreographerWrapper() {
        HandlerThread thread = new HandlerThread("ChoreographerOwner:Handler");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        handler.sendEmptyMessage(CREATE_CHOREOGRAPHER);
    }

    public static ChoreographerWrapper getInstance() {
        return INSTANCE;
    }

    public void addObserver() {
        handler.sendEmptyMessage(ADD_OBSERVER);
    }

    public void removeObserver() {
        handler.sendEmptyMessage(REMOVE_OBSERVER);
    }

    @Override
    public void doFrame(long vsyncTimeNs) {
        sampledVsyncTimeNs = vsyncTimeNs;
        choreographer.postFrameCallbackDelayed(this, SAMPLE_DELAY_MS);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case CREATE_CHOREOGRAPHER:
                choreographer = Choreographer.getInstance();
                return true;
            case ADD_OBSERVER:
                if (++observerCount == 1) {
                    choreographer.postFrameCallback(this);
                }
                return true;
            case REMOVE_OBSERVER:
                if (--observerCount == 0) {
                    choreographer.removeFrameCallback(this);
                    sampledVsyncTimeNs = -9223372036854775807L;
                }
                return true;
            default:
                return false;
        }
    }
}
