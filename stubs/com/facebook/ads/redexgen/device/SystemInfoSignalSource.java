// Stand-in for Audience Network's system-info signal source: holds the ActivityManager and the device configuration.
package com.facebook.ads.redexgen.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public final class SystemInfoSignalSource extends SignalSource {
    private final ActivityManager activityManager;

    public SystemInfoSignalSource(Context context, SignalsConfig config) {
        super(context, config);
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static ActivityManager getActivityManager(SystemInfoSignalSource source) {
        return source.activityManager;
    }

    public static ConfigurationInfo getConfigurationInfo(SystemInfoSignalSource source) {
        return source.activityManager != null ? source.activityManager.getDeviceConfigurationInfo() : null;
    }

    public SignalCollector newMemoryCollector() {
        return new MemoryInfoProvider(this);
    }

    public SignalCollector newNavigationCollector() {
        return new NavigationInfoProvider(this);
    }
}
