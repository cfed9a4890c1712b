// Stand-in for Audience Network's event-bus subscriber base.
package com.facebook.ads.redexgen.device;

public abstract class EventHandler<T extends Event> {
    public abstract Class<T> getEventClass();

    public abstract void handleEvent(Event event);
}
