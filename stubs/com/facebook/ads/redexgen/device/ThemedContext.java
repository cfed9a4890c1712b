// Stand-in for Audience Network's themed context that its ad views are built with.
package com.facebook.ads.redexgen.device;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base) {
        super(base, android.R.style.Theme_DeviceDefault_Light);
    }
}
