// Stand-in for Audience Network's signal error (the X package's _6p): why a signal could not be read.
package com.facebook.ads.redexgen.device;

public enum SignalError {
    API_LEVEL_TOO_LOW,
    SERVICE_UNAVAILABLE,
    ADAPTER_UNAVAILABLE
}
