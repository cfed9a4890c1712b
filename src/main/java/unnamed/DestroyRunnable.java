/*
 * Wraps a zzbeb so its destroy() can be run later as a Runnable; create is a static factory for
 * the same.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbeb;

public final class DestroyRunnable implements Runnable {
    public final zzbeb target;

    public DestroyRunnable(zzbeb target) {
        this.target = target;
    }

    public static Runnable create(zzbeb target) {
        return new DestroyRunnable(target);
    }

    @Override
    public final void run() {
        this.target.destroy();
    }
}
