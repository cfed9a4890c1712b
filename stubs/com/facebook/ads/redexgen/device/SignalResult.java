// Stand-in for Audience Network's signal result (the X package's _6t): one value read from the device, with when, from which source, and of which kind.
package com.facebook.ads.redexgen.device;

import androidx.annotation.Nullable;

import com.facebook.ads.redexgen.X.SignalKind;
import com.facebook.ads.redexgen.X.SourceDescriptor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignalResult<T> {
    public final long timestamp;
    @Nullable
    public final SourceDescriptor source;
    public final T value;
    public final SignalKind kind;

    public SignalResult(long timestamp, @Nullable SourceDescriptor source, T value, SignalKind kind) {
        this.timestamp = timestamp;
        this.source = source;
        this.value = value;
        this.kind = kind;
    }

    public final T getValue() {
        return value;
    }

    public abstract int estimateSize();

    public abstract JSONObject putInto(JSONObject json) throws JSONException;

    public abstract boolean contentEquals(SignalResult<T> other);
}
