// Stand-in for Audience Network's battery energy-counter collector (a long BatteryManager property).
package com.facebook.ads.redexgen.device;

import android.os.BatteryManager;
import android.os.Build;

public final class BatteryEnergyCounterCollector implements SignalCollector {
    public final BatteryInfoProvider provider;

    public BatteryEnergyCounterCollector(BatteryInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public SignalResult collect() {
        if (Build.VERSION.SDK_INT < 21) {
            return provider.errorResult(SignalError.API_LEVEL_TOO_LOW);
        }
        if (provider.batteryManager == null) {
            return provider.errorResult(SignalError.SERVICE_UNAVAILABLE);
        }
        return provider.longResult(provider.batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER));
    }
}
