// Stand-in for Audience Network's time formatter: milliseconds as seconds.
package com.facebook.ads.redexgen.X;

import java.util.Locale;

public final class Lb {
    public static String A01(long millis) {
        return String.format(Locale.US, "%.3fs", millis / 1000.0);
    }
}
