// Stand-in for Audience Network's telephony signal source: holds the TelephonyManager.
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.facebook.ads.redexgen.device.SignalCollector;
import com.facebook.ads.redexgen.device.SignalSource;
import com.facebook.ads.redexgen.device.SignalsConfig;

public final class XF extends SignalSource {
    private final TelephonyManager telephonyManager;

    public XF(Context context, SignalsConfig config) {
        super(context, config);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static TelephonyManager A03(XF source) {
        return source.telephonyManager;
    }

    public SignalCollector newDataEnabledCollector() {
        return new DataEnabledCollector(this);
    }
}
