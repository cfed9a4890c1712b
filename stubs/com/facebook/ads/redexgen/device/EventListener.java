// Stand-in for Audience Network's event listener: receives a reported ad event.
package com.facebook.ads.redexgen.device;

import java.util.Map;

public interface EventListener {
    void onEvent(String id, Map<String, String> params);
}
