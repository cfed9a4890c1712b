// Stand-in for Audience Network's battery collector of the sticky broadcast's EXTRA_TECHNOLOGY.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryTechnologyCollector extends StickyBatteryCollector {
    public BatteryTechnologyCollector(BatteryInfoProvider provider) {
        super(provider, BatteryManager.EXTRA_TECHNOLOGY);
    }

    @Override
    public SignalResult read(Intent intent) {
        return provider.stringResult(intent.getStringExtra(extra));
    }
}
