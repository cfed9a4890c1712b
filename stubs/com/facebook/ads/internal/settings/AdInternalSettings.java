// Stand-in for Audience Network's internal settings: the settings bundle and the data-processing-options update flag.
package com.facebook.ads.internal.settings;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdInternalSettings {
    public static final AtomicBoolean sDataProcessingOptionsUpdate = new AtomicBoolean(false);
    public static final MultithreadedBundleWrapper sSettingsBundle = new MultithreadedBundleWrapper();
}
