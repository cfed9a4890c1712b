// Stand-in for Audience Network's ad-load orchestrator: runs batches of tasks, keeps its SDK context, start time and handler.
package com.facebook.ads.redexgen.X;

import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class _7D {
    private final Wl context;
    private final Handler handler;
    private final long startTimeMs = SystemClock.elapsedRealtime();

    public _7D(Wl context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    // Runs every Runnable of the batch; the result is false once one of them fails.
    public static AtomicBoolean A0D(ArrayList batch) {
        AtomicBoolean success = new AtomicBoolean(true);
        for (Object task : batch) {
            try {
                ((Runnable) task).run();
            } catch (RuntimeException e) {
                success.set(false);
            }
        }
        return success;
    }

    public static Wl A07(_7D owner) {
        return owner.context;
    }

    public static long A00(_7D owner) {
        return SystemClock.elapsedRealtime() - owner.startTimeMs;
    }

    public static Handler A01(_7D owner) {
        return owner.handler;
    }
}
