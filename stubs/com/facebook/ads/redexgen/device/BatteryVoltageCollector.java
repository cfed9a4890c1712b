// Stand-in for Audience Network's battery collector of the sticky broadcast's EXTRA_VOLTAGE.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryVoltageCollector extends StickyBatteryCollector {
    public BatteryVoltageCollector(BatteryInfoProvider provider) {
        super(provider, BatteryManager.EXTRA_VOLTAGE);
    }

    @Override
    public SignalResult read(Intent intent) {
        return provider.intResult(intent.getIntExtra(extra, -1));
    }
}
