// Stand-in for Audience Network's battery collector of named int extras of the sticky broadcast.
package com.facebook.ads.redexgen.device;

import android.content.Intent;

import java.util.HashMap;

public final class BatteryIntentExtrasCollector extends StickyBatteryCollector {
    public final HashMap<String, String> extras;

    public BatteryIntentExtrasCollector(BatteryInfoProvider provider, HashMap<String, String> extras) {
        super(provider, null);
        this.extras = extras;
    }

    // Reports each extra named by a map value under its map key.
    @Override
    public SignalResult read(Intent intent) {
        HashMap<String, Integer> values = new HashMap<>();
        for (String key : extras.keySet()) {
            values.put(key, intent.getIntExtra(extras.get(key), -1));
        }
        return provider.mapResult(values);
    }
}
