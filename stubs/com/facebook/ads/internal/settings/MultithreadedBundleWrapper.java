// Stand-in for Audience Network's thread-safe settings bundle.
package com.facebook.ads.internal.settings;

import android.os.Bundle;

public final class MultithreadedBundleWrapper {
    private final Bundle bundle = new Bundle();

    public synchronized void putStringArray(String key, String[] value) {
        bundle.putStringArray(key, value);
    }

    public synchronized void putInteger(String key, Integer value) {
        bundle.putSerializable(key, value);
    }

    public synchronized String[] getStringArray(String key) {
        return bundle.getStringArray(key);
    }

    public synchronized Integer getInteger(String key) {
        return (Integer) bundle.getSerializable(key);
    }
}
