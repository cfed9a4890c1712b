/*
 * Holds a native ad rating as a value and a scale, read from a JSON object under two keys that
 * decodeString produces. fromJson returns either a complete rating or null: it returns null when
 * the object is null or when either number is missing or zero. The static block fills both string
 * tables before any lookup can happen.
 */
package com.facebook.ads.redexgen.device;

import androidx.annotation.Nullable;

import com.facebook.ads.internal.api.NativeAdRatingApi;

import java.util.Arrays;

import org.json.JSONObject;

public final class AdRatingImpl implements NativeAdRatingApi {
    public static String[] stringCache;
    public static byte[] stringBytes;

    static {

        // initStringCache must run first because initStringBytes reads stringCache[0]; in the
        // other order that read would hit a null array.
        initStringCache();

        initStringBytes();
    }
    public final double value;
    public final double scale;

    public AdRatingImpl(double value, double scale) {
        this.value = value;
        this.scale = scale;
    }

    @Nullable
    public static AdRatingImpl fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optDouble falls back to 0.0 when the key is absent or not numeric, so a missing field
        // reaches the zero check below.
        double value = json.optDouble(decodeString(5, 5, 17), 0.0d);
        double scale = json.optDouble(decodeString(0, 5, 108), 0.0d);

        // A zero value or a zero scale rejects the rating; for example, value 4.5 with scale 0
        // gives null.
        if (value == 0.0d || scale == 0.0d) {
            return null;
        }
        return new AdRatingImpl(value, scale);
    }

    @Override // com.facebook.ads.internal.api.NativeAdRatingApi
    public final double getScale() {
        return this.scale;
    }

    @Override // com.facebook.ads.internal.api.NativeAdRatingApi
    public final double getValue() {
        return this.value;
    }

    /**
     * Copies size bytes starting at offset from stringBytes, subtracts key plus 53 from each byte
     * with byte wraparound, and builds a String with the platform default charset.
     */
    public static String decodeString(int offset, int size, int key) {
        byte[] copy = Arrays.copyOfRange(stringBytes, offset, offset + size);
        for (int index = 0; index < copy.length; index++) {
            copy[index] = (byte) (copy[index] - key - 53);
        }
        return new String(copy);
    }

    public static void initStringBytes() {
        byte[] bytes = new byte[]{};

        if (stringCache[0].length() == 23) {
            throw new RuntimeException();
        }

        stringCache[2] = "";

        stringBytes = bytes;
    }

    public static void initStringCache() {
        stringCache = new String[8];
        stringCache[0] = "";
        stringCache[1] = "";
        stringCache[2] = "";
        stringCache[3] = "";
        stringCache[4] = "";
        stringCache[5] = "";
        stringCache[6] = "";
        stringCache[7] = "";
    }
}
