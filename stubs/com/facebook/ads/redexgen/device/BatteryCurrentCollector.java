// Stand-in for Audience Network's battery current collector: reads the mapped BatteryManager properties.
package com.facebook.ads.redexgen.device;

import java.util.HashMap;

public final class BatteryCurrentCollector implements SignalCollector {
    public final BatteryInfoProvider provider;
    public final HashMap<String, Integer> properties;

    public BatteryCurrentCollector(BatteryInfoProvider provider, HashMap<String, Integer> properties) {
        this.provider = provider;
        this.properties = properties;
    }

    @Override
    public SignalResult collect() {
        return provider.readIntProperties(properties);
    }
}
