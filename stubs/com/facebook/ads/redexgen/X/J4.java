// Stand-in for Audience Network's helper that lists the data-processing option entries that restrict processing; this stand-in knows of none.
package com.facebook.ads.redexgen.X;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class J4 {
    public static Set<String> A0X(Context context) {
        return Collections.emptySet();
    }
}
