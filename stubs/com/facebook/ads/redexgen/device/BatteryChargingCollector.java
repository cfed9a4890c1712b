// Stand-in for Audience Network's battery charging collector (BatteryManager.isCharging()).
package com.facebook.ads.redexgen.device;

import android.os.Build;

public final class BatteryChargingCollector implements SignalCollector {
    public final BatteryInfoProvider provider;

    public BatteryChargingCollector(BatteryInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public SignalResult collect() {
        if (Build.VERSION.SDK_INT < 23) {
            return provider.errorResult(SignalError.API_LEVEL_TOO_LOW);
        }
        if (provider.batteryManager == null) {
            return provider.errorResult(SignalError.SERVICE_UNAVAILABLE);
        }
        return provider.boolResult(provider.batteryManager.isCharging());
    }
}
