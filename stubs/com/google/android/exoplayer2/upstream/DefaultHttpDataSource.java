// Stand-in for ExoPlayer 2's DefaultHttpDataSource (com.google.android.exoplayer2.upstream), which no
// registry here serves: an HTTP source whose user agent and headers Android's MediaPlayer sends.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

    private final String userAgent;
    private final RequestProperties defaultRequestProperties;

    public DefaultHttpDataSource(String userAgent, RequestProperties defaultRequestProperties) {
        this.userAgent = userAgent;
        this.defaultRequestProperties = defaultRequestProperties;
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>(defaultRequestProperties.getSnapshot());
        headers.put("User-Agent", userAgent);
        return headers;
    }
}
