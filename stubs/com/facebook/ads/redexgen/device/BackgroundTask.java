// Stand-in for Audience Network's background task base (the X package's Kd): running it runs its body.
package com.facebook.ads.redexgen.device;

public abstract class BackgroundTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
