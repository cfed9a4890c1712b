// Stand-in for Audience Network's SDK singleton: remembers the SDK context it was initialised with.
package com.facebook.ads.redexgen.X;

public final class WN {
    private static final WN INSTANCE = new WN();
    private volatile Wl context;

    public static WN A02() {
        return INSTANCE;
    }

    public void A0E(Wl context) {
        this.context = context;
    }

    public Wl context() {
        return context;
    }
}
