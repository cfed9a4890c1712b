// Stand-in for Audience Network's runnable that hands a batch result to BatchTask's listener on the owner's handler.
package com.facebook.ads.redexgen.X;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Wr implements Runnable {
    private final BatchTask task;
    private final AtomicBoolean result;

    public Wr(BatchTask task, AtomicBoolean result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.A00 != null) {
            task.A00.onResult(result.get());
        }
    }
}
