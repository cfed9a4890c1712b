// Stand-in for the SDK level holder of ExoPlayer's embedded copy (Util.SDK_INT).
package com.facebook.ads.redexgen.device;

import android.os.Build;

public final class AndroidVersion {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private AndroidVersion() {
    }
}
