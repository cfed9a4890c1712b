// Stand-in for Audience Network's request listener: receives an endpoint with its parameters.
package com.facebook.ads.redexgen.device;

import java.util.Map;

public interface RequestListener {
    void onRequest(String endpoint, Map<String, String> params);
}
