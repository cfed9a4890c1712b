// Stand-in for Audience Network's battery collector of BatteryManager property BATTERY_PROPERTY_CAPACITY.
package com.facebook.ads.redexgen.device;

import android.os.BatteryManager;

public final class BatteryCapacityCollector implements SignalCollector {
    public final BatteryInfoProvider provider;

    public BatteryCapacityCollector(BatteryInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public SignalResult collect() {
        return provider.readIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
