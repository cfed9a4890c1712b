// Stand-in for Audience Network's plain signal result: one value of the given kind.
package com.facebook.ads.redexgen.X;

import androidx.annotation.Nullable;

import com.facebook.ads.redexgen.device.SignalData;
import com.facebook.ads.redexgen.device.SignalResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlainSignalResult<T> extends SignalResult<T> {
    public PlainSignalResult(long timestamp, @Nullable SourceDescriptor source, T value, SignalKind kind) {
        super(timestamp, source, value, kind);
    }

    @Override
    public int estimateSize() {
        if (value instanceof List) {
            int size = 0;
            for (Object item : (List<?>) value) {
                size += ((SignalData) item).estimateSize();
            }
            return size;
        }
        return String.valueOf(value).length();
    }

    @Override
    public JSONObject putInto(JSONObject json) throws JSONException {
        if (value instanceof List) {
            JSONArray items = new JSONArray();
            for (Object item : (List<?>) value) {
                items.put(((SignalData) item).toJson());
            }
            return json.put(kind.name(), items);
        }
        return json.put(kind.name(), JSONObject.wrap(value));
    }

    @Override
    public boolean contentEquals(SignalResult<T> other) {
        if (value instanceof List && other.value instanceof List) {
            List<?> own = (List<?>) value;
            List<?> others = (List<?>) other.value;
            if (own.size() != others.size()) {
                return false;
            }
            for (int i = 0; i < own.size(); i++) {
                if (!((SignalData) own.get(i)).contentEquals(others.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return value == null ? other.value == null : value.equals(other.value);
    }
}
