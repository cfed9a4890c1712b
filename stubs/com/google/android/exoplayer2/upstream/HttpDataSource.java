// Stand-in for ExoPlayer 2's HttpDataSource (com.google.android.exoplayer2.upstream), which no registry
// here serves: a data source read over HTTP with the request headers set on it.
package com.google.android.exoplayer2.upstream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {

    /** The headers sent with every request, handed on to Android's MediaPlayer. */
    Map<String, String> getRequestHeaders();

    final class RequestProperties {
        private final Map<String, String> properties = new HashMap<>();

        public synchronized void set(String name, String value) {
            properties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return Collections.unmodifiableMap(new HashMap<>(properties));
        }
    }
}
