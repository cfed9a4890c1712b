// Stand-in for Audience Network's per-ad event filter: an event is reported for an id only once it is enabled for it.
package com.facebook.ads.redexgen.device;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class EventFilter {
    private static final Map<String, Set<String>> enabledEvents = new HashMap<>();

    private EventFilter() {
    }

    public static synchronized void enableEvent(String id, String eventName) {
        Set<String> events = enabledEvents.get(id);
        if (events == null) {
            events = new HashSet<>();
            enabledEvents.put(id, events);
        }
        events.add(eventName);
    }

    public static synchronized boolean isEventEnabled(String id, String eventName) {
        Set<String> events = enabledEvents.get(id);
        return events != null && events.contains(eventName);
    }
}
