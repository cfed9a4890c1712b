// Stand-in for Audience Network's signal collector (the X package's _6e): reads one signal.
package com.facebook.ads.redexgen.device;

public interface SignalCollector {
    SignalResult collect() throws Exception;
}
