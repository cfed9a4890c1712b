// Stand-in for Audience Network's display density holder.
package com.facebook.ads.redexgen.device;

import android.content.res.Resources;

public final class DisplayDensity {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private DisplayDensity() {
    }
}
