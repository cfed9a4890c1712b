// Stand-in for Audience Network's ad video event base.
package com.facebook.ads.redexgen.device;

public abstract class Event {
}
