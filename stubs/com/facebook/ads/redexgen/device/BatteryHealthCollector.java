// Stand-in for Audience Network's battery collector of the sticky broadcast's EXTRA_HEALTH.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryHealthCollector extends StickyBatteryCollector {
    public BatteryHealthCollector(BatteryInfoProvider provider) {
        super(provider, BatteryManager.EXTRA_HEALTH);
    }

    @Override
    public SignalResult read(Intent intent) {
        return provider.intResult(intent.getIntExtra(extra, -1));
    }
}
