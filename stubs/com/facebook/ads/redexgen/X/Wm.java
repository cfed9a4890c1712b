// Stand-in for Audience Network's SDK context that also carries a timing logger.
package com.facebook.ads.redexgen.X;

import android.content.Context;

public class Wm extends Wl {
    private final _0R logger = new _0R();

    public Wm(Context context) {
        super(context);
    }

    public _0R A0B() {
        return logger;
    }
}
