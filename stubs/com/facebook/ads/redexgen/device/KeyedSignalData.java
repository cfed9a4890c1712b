// Stand-in for Audience Network's keyed signal data: an entry put into a JSON object under its key.
package com.facebook.ads.redexgen.device;

import org.json.JSONException;
import org.json.JSONObject;

public interface KeyedSignalData {
    JSONObject putInto(Object key, JSONObject json) throws JSONException;

    boolean contentEquals(Object other);

    int estimateSize();
}
