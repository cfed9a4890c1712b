// Stand-in for Audience Network's data-processing-options value: options, country and state, stored as a JSON array.
package com.facebook.ads.redexgen.X;

import androidx.annotation.Nullable;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public final class _8P {
    @Nullable
    public final String[] options;
    @Nullable
    public final Integer country;
    @Nullable
    public final Integer state;

    public _8P(@Nullable String[] options, @Nullable Integer country, @Nullable Integer state) {
        this.options = options;
        this.country = country;
        this.state = state;
    }

    @Nullable
    public static _8P A00(@Nullable String serialized) {
        if (serialized == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(serialized);
            JSONArray options = array.optJSONArray(0);
            String[] values = null;
            if (options != null) {
                values = new String[options.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = options.getString(i);
                }
            }
            return new _8P(values, array.isNull(1) ? null : array.getInt(1), array.isNull(2) ? null : array.getInt(2));
        } catch (JSONException e) {
            return null;
        }
    }

    public String A08() {
        JSONArray array = new JSONArray();
        array.put(options == null ? org.json.JSONObject.NULL : new JSONArray(Arrays.asList(options)));
        array.put(country == null ? org.json.JSONObject.NULL : country);
        array.put(state == null ? org.json.JSONObject.NULL : state);
        return array.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof _8P)) {
            return false;
        }
        _8P that = (_8P) other;
        return Arrays.equals(options, that.options) && equal(country, that.country) && equal(state, that.state);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Arrays.hashCode(options), country, state});
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
