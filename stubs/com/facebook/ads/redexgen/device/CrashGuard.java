// Stand-in for Audience Network's crash guard: swallows a crash of an object and stops calling it afterwards.
package com.facebook.ads.redexgen.device;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {
    private static final Set<Object> blocked = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    private CrashGuard() {
    }

    public static synchronized boolean isBlocked(Object owner) {
        return blocked.contains(owner);
    }

    public static synchronized void handleThrowable(Throwable throwable, Object owner) {
        blocked.add(owner);
        Log.w("CrashGuard", owner.getClass().getName(), throwable);
    }
}
