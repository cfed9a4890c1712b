// Stand-in for Audience Network's initialisation notifier: marks the SDK initialised and tells the app's listener.
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AudienceNetworkAds;

public final class _91 {
    private static volatile boolean initialized;

    public static void A0E(Wl context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void A06(AudienceNetworkAds.InitListener listener, _90 result) {
        listener.onInitialized(result);
    }
}
