// Stand-in for Audience Network's data-processing-options store: the options, whether they restrict processing, whether they changed.
package com.facebook.ads.redexgen.X;

import androidx.annotation.Nullable;

public interface _8Q {
    @Nullable
    _8P A6C();

    boolean A8C();

    boolean ADx();
}
