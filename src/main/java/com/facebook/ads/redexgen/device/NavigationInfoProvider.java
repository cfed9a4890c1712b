/*
 * Reports the reqNavigation value from the configuration info held by a SystemInfoSignalSource as
 * an integer result. When that info is null it returns SERVICE_UNAVAILABLE.
 */
package com.facebook.ads.redexgen.device;

public final class NavigationInfoProvider implements SignalCollector {
    public static String[] scratch;

    static {
        initScratch();
    }

    public final SystemInfoSignalSource owner;

    public NavigationInfoProvider(SystemInfoSignalSource zh) {
        this.owner = zh;
    }

    @Override
    public final SignalResult collect() {
        // getConfigurationInfo is called twice, once for the null test and once to read the field.
        if (SystemInfoSignalSource.getConfigurationInfo(this.owner) != null) {
            SystemInfoSignalSource zh = this.owner;
            int magic = SystemInfoSignalSource.getConfigurationInfo(zh).reqNavigation;
            scratch[2] = "";
            return zh.intResult(magic);
        }
        SignalSource signalSource = this.owner;
        if (scratch[3].length() != 29) {
            scratch[4] = "";
            return signalSource.errorResult(SignalError.SERVICE_UNAVAILABLE);
        }
        throw new RuntimeException();
    }

    public static void initScratch() {
        scratch = new String[]{"", "", "", "", "", "", "", ""};
    }
}
