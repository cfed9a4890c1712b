// Stand-in for Audience Network's ad event: a named event.
package com.facebook.ads.redexgen.device;

public interface AdEvent {
    String getName();
}
