// Stand-in for Audience Network's battery collector of the sticky broadcast's EXTRA_TEMPERATURE.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryTemperatureCollector extends StickyBatteryCollector {
    public BatteryTemperatureCollector(BatteryInfoProvider provider) {
        super(provider, BatteryManager.EXTRA_TEMPERATURE);
    }

    @Override
    public SignalResult read(Intent intent) {
        return provider.intResult(intent.getIntExtra(extra, -1));
    }
}
