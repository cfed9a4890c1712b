// Stand-in for Audience Network's sticky-broadcast signal source: hands its Context to its collector.
package com.facebook.ads.redexgen.X;

import android.content.Context;

import com.facebook.ads.redexgen.device.SignalCollector;
import com.facebook.ads.redexgen.device.SignalSource;
import com.facebook.ads.redexgen.device.SignalsConfig;

public final class X4 extends SignalSource {
    public X4(Context context, SignalsConfig config) {
        super(context, config);
    }

    public static Context A01(X4 source) {
        return source.getContext();
    }

    public SignalCollector newStickyExtraCollector() {
        return new StickyExtraCollector(this);
    }
}
