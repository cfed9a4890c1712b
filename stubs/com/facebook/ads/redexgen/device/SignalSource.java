// Stand-in for Audience Network's signal source base (the X package's _6V): builds the results of the collectors it makes.
package com.facebook.ads.redexgen.device;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.redexgen.X.IntMapSignalResult;
import com.facebook.ads.redexgen.X.PlainSignalResult;
import com.facebook.ads.redexgen.X.SignalKind;
import com.facebook.ads.redexgen.X.SourceDescriptor;

import java.util.HashMap;
import java.util.List;

public abstract class SignalSource {
    private final Context context;
    private final SignalsConfig config;
    private final SourceDescriptor descriptor;

    public SignalSource(Context context, SignalsConfig config) {
        this.context = context;
        this.config = config;
        this.descriptor = new SourceDescriptor(getClass().getSimpleName());
    }

    public final Context getContext() {
        return context;
    }

    public final SourceDescriptor getSourceDescriptor() {
        return descriptor;
    }

    public final SignalResult errorResult(SignalError error) {
        return new PlainSignalResult<>(SystemClock.elapsedRealtime(), descriptor, error, SignalKind.ERROR);
    }

    public final SignalResult intResult(int value) {
        return new PlainSignalResult<>(SystemClock.elapsedRealtime(), descriptor, value, SignalKind.INT);
    }

    public final SignalResult longResult(long value) {
        return new PlainSignalResult<>(SystemClock.elapsedRealtime(), descriptor, value, SignalKind.LONG);
    }

    public final SignalResult boolResult(boolean value) {
        return new PlainSignalResult<>(SystemClock.elapsedRealtime(), descriptor, value, SignalKind.BOOLEAN);
    }

    public final SignalResult stringResult(String value) {
        return new PlainSignalResult<>(SystemClock.elapsedRealtime(), descriptor, value, SignalKind.STRING);
    }

    public final SignalResult mapResult(HashMap<String, Integer> values) {
        return new IntMapSignalResult(SystemClock.elapsedRealtime(), descriptor, values);
    }

    public final SignalResult listResult(List<SignalData> items) {
        return new PlainSignalResult<>(SystemClock.elapsedRealtime(), descriptor, items, SignalKind.LIST);
    }
}
