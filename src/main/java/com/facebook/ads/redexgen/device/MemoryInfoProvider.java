/*
 * Reports the device's total memory through the ActivityManager held by a SystemInfoSignalSource.
 * It returns error results when the API level is too low or the manager is missing.
 */
package com.facebook.ads.redexgen.device;

import android.app.ActivityManager;
import android.os.Build;

public final class MemoryInfoProvider implements SignalCollector {
    public static String[] scratch;

    static {
        initScratch();
    }

    public final SystemInfoSignalSource owner;

    public MemoryInfoProvider(SystemInfoSignalSource owner) {
        this.owner = owner;
    }

    // Reports total memory in megabytes.
    @Override
    public final SignalResult collect() {
        // MemoryInfo.totalMem exists only from API 16, so this check comes before the manager
        // lookup.
        if (Build.VERSION.SDK_INT < 16) {
            return this.owner.errorResult(SignalError.API_LEVEL_TOO_LOW);
        }
        SystemInfoSignalSource zh = this.owner;
        scratch[5] = "";
        if (SystemInfoSignalSource.getActivityManager(zh) == null) {
            return this.owner.errorResult(SignalError.SERVICE_UNAVAILABLE);
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        SystemInfoSignalSource.getActivityManager(this.owner).getMemoryInfo(memoryInfo);
        // totalMem is in bytes, and integer division by 1048576 (1024 × 1024) truncates. For
        // example, 3,221,225,472 bytes gives 3072.
        return this.owner.longResult(memoryInfo.totalMem / 1048576);
    }

    public static void initScratch() {
        scratch = new String[]{"", "", "", "", "", "", "", ""};
    }
}
