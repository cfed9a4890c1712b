// Stand-in for Audience Network's signal source base (the X package's _6V): builds the results of the collectors it makes.
package com.facebook.ads.redexgen.device;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.redexgen.X.Wv;
import com.facebook.ads.redexgen.X.Wz;
import com.facebook.ads.redexgen.X._6r;
import com.facebook.ads.redexgen.X._6s;

import java.util.HashMap;
import java.util.List;

public abstract class SignalSource {
    private final Context context;
    private final SignalsConfig config;
    private final _6r descriptor;

    public SignalSource(Context context, SignalsConfig config) {
        this.context = context;
        this.config = config;
        this.descriptor = new _6r(getClass().getSimpleName());
    }

    public final Context getContext() {
        return context;
    }

    public final _6r getSourceDescriptor() {
        return descriptor;
    }

    public final SignalResult errorResult(SignalError error) {
        return new Wv<>(SystemClock.elapsedRealtime(), descriptor, error, _6s.ERROR);
    }

    public final SignalResult intResult(int value) {
        return new Wv<>(SystemClock.elapsedRealtime(), descriptor, value, _6s.INT);
    }

    public final SignalResult longResult(long value) {
        return new Wv<>(SystemClock.elapsedRealtime(), descriptor, value, _6s.LONG);
    }

    public final SignalResult boolResult(boolean value) {
        return new Wv<>(SystemClock.elapsedRealtime(), descriptor, value, _6s.BOOLEAN);
    }

    public final SignalResult stringResult(String value) {
        return new Wv<>(SystemClock.elapsedRealtime(), descriptor, value, _6s.STRING);
    }

    public final SignalResult mapResult(HashMap<String, Integer> values) {
        return new Wz(SystemClock.elapsedRealtime(), descriptor, values);
    }

    public final SignalResult listResult(List<SignalData> items) {
        return new Wv<>(SystemClock.elapsedRealtime(), descriptor, items, _6s.LIST);
    }
}
