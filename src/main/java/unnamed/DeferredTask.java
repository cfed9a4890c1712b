/*
 * When run, calls zzgd.f0 on the held service twice, calling p() on the first result and then i0
 * with appInfo on the second, in that order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzp;

public final class DeferredTask implements Runnable {
    public final zzgd service;
    public final zzp appInfo;

    public DeferredTask(zzgd service, zzp appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        zzgd.f0(this.service).p();
        zzgd.f0(this.service).i0(this.appInfo);
    }
}
