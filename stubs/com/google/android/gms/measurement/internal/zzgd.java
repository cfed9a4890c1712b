// Stand-in for Google Analytics for Firebase measurement's internal zzgd (R8-renamed, not served): the measurement service; f0() hands back its core, whose steps record nothing,
// and e() its scheduler, which runs a task at once.
package com.google.android.gms.measurement.internal;

public class zzgd {
    public final Core core = new Core();
    public final Scheduler scheduler = new Scheduler();

    public static Core f0(zzgd service) {
        return service.core;
    }

    public Scheduler e() {
        return scheduler;
    }

    public static class Core {
        public void p() {
        }

        public void i0(zzp appMetadata) {
        }
    }

    public static class Scheduler {
        public void r(Runnable task) {
            task.run();
        }
    }
}
