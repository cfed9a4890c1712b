// Stand-in for Audience Network's messenger log codes.
package com.facebook.ads.redexgen.device;

public enum MessageCode {
    SERVICE_CONNECTED,
    SEND_FAILED,
    SERVICE_DISCONNECTED
}
