// Stand-in for Audience Network's signal data item: one entry of a list signal.
package com.facebook.ads.redexgen.device;

import org.json.JSONException;
import org.json.JSONObject;

public interface SignalData {
    boolean contentEquals(Object other);

    int estimateSize();

    JSONObject toJson() throws JSONException;
}
