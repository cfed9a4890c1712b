// Stand-in for Audience Network's battery collector of the sticky broadcast's EXTRA_PLUGGED.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryPluggedCollector extends StickyBatteryCollector {
    public BatteryPluggedCollector(BatteryInfoProvider provider) {
        super(provider, BatteryManager.EXTRA_PLUGGED);
    }

    @Override
    public SignalResult read(Intent intent) {
        return provider.intResult(intent.getIntExtra(extra, -1));
    }
}
