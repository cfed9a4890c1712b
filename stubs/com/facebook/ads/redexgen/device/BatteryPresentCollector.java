// Stand-in for Audience Network's battery collector of the sticky broadcast's EXTRA_PRESENT.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryPresentCollector extends StickyBatteryCollector {
    public BatteryPresentCollector(BatteryInfoProvider provider) {
        super(provider, BatteryManager.EXTRA_PRESENT);
    }

    @Override
    public SignalResult read(Intent intent) {
        return provider.boolResult(intent.getBooleanExtra(extra, false));
    }
}
