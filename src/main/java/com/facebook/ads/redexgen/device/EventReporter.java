/*
 * Forwards ad events to a listener under a fixed id, after asking EventFilter whether that id and
 * event name are enabled. A disabled event is dropped before its map is touched. An enabled event
 * has its name added to the map under a decoded key before the listener receives the map.
 */
package com.facebook.ads.redexgen.device;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
    public static byte[] stringBytes;

    static {

        initStringBytes();
    }
    public final EventListener listener;
    public final String id;

    public EventReporter(String id, EventListener eventListener) {
        this.id = id;
        this.listener = eventListener;
    }

    /**
     * Reduces the event to its name, so both entry points share one filter and one dispatch path.
     */
    public final void reportEvent(AdEvent adEvent, @Nullable Map<String, String> map) {
        dispatchEvent(adEvent.getName(), map);
    }

    public final void dispatchEvent(String eventName, @Nullable Map<String, String> map) {
        if (!EventFilter.isEventEnabled(this.id, eventName)) {
            return;
        }
        // A null map is replaced with a new HashMap, but a supplied map is changed in place, so
        // the caller's map gains the name entry.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(decodeString(0, 7, 81), eventName);
        this.listener.onEvent(this.id, map);
    }

    /**
     * Works like the other decoders, except that it subtracts key plus 45 from each copied byte.
     */
    public static String decodeString(int offset, int size, int key) {
        byte[] copy = Arrays.copyOfRange(stringBytes, offset, offset + size);
        for (int index = 0; index < copy.length; index++) {
            copy[index] = (byte) (copy[index] - key - 45);
        }
        return new String(copy);
    }

    public static void initStringBytes() {
        stringBytes = new byte[]{};
    }


}
