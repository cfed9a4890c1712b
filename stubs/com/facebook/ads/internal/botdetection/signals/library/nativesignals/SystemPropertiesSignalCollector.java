// Stand-in for Audience Network's system-properties signal collector: only its property value type (the X package's XU).
package com.facebook.ads.internal.botdetection.signals.library.nativesignals;

public final class SystemPropertiesSignalCollector {
    public static final class SystemProperty {
        public final String name;
        public final String value;

        public SystemProperty(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
