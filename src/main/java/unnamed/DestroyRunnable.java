package unnamed;

import com.google.android.gms.internal.ads.zzbeb;

/**
 * Defers target.destroy() until the runnable is executed, such as when posted to a handler.
 */
public final class DestroyRunnable implements Runnable {
    public final zzbeb target;

    public DestroyRunnable(zzbeb zzbeb) {
        this.target = zzbeb;
    }

    public static Runnable create(zzbeb zzbeb) {
        return new DestroyRunnable(zzbeb);
    }

    @Override
    public final void run() {
        this.target.destroy();
    }
}
