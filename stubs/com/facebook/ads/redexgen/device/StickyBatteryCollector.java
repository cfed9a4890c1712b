// Stand-in for Audience Network's battery collectors that read the sticky battery-changed broadcast.
package com.facebook.ads.redexgen.device;

import android.content.Intent;
import android.content.IntentFilter;

public abstract class StickyBatteryCollector implements SignalCollector {
    public final BatteryInfoProvider provider;
    public final String extra;

    public StickyBatteryCollector(BatteryInfoProvider provider, String extra) {
        this.provider = provider;
        this.extra = extra;
    }

    @Override
    public final SignalResult collect() {
        // A null receiver only reads the current sticky broadcast.
        Intent intent = provider.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null || (extra != null && !intent.hasExtra(extra))) {
            return provider.errorResult(SignalError.SERVICE_UNAVAILABLE);
        }
        return read(intent);
    }

    public abstract SignalResult read(Intent intent);
}
