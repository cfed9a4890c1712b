// Stand-in for Audience Network's battery collector of the sticky broadcast's EXTRA_STATUS.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryStatusCollector extends StickyBatteryCollector {
    public BatteryStatusCollector(BatteryInfoProvider provider) {
        super(provider, BatteryManager.EXTRA_STATUS);
    }

    @Override
    public SignalResult read(Intent intent) {
        return provider.intResult(intent.getIntExtra(extra, -1));
    }
}
