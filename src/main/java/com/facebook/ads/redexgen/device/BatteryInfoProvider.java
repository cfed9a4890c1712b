/*
 * Reads battery data from the platform BatteryManager and hands out collector objects for single
 * battery signals. The constructor looks up the manager once through the context and keeps it in a
 * field. Each new...Collector method builds a collector bound to this provider, and two of them
 * also pass in a prebuilt name map. readIntProperty and readIntProperties turn property ids into
 * results. Both return an API-level error below API 21 and a service-unavailable error when the
 * manager lookup gave null.
 */
package com.facebook.ads.redexgen.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public final class BatteryInfoProvider extends SignalSource {
    public static String[] scratch;
    public static byte[] encodedBytes;

    static {
        // Fills scratch with eight empty strings before anything else in the class runs, so later
        // reads of its entries see non-null strings.
        initScratch();
        initEncodedBytes();
    }

    public final BatteryManager batteryManager;

    public BatteryInfoProvider(Context context, SignalsConfig cp) {
        super(context, cp);
        // The service name comes from the byte table, and the cast assumes the returned service is
        // a BatteryManager. A null return is kept here and reported later as SERVICE_UNAVAILABLE
        // rather than failing at construction.
        this.batteryManager = (BatteryManager) context.getSystemService(decode(1, 14, 32));
    }

    public final SignalCollector newChargeCounterCollector() {
        return new BatteryChargeCounterCollector(this);
    }

    public final SignalCollector newCapacityCollector() {
        return new BatteryCapacityCollector(this);
    }

    public final SignalCollector newCurrentCollector() {
        // Maps two output keys to the BatteryManager property ids for instantaneous and average
        // current, the same String-to-id shape that readIntProperties takes.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put(decode(21, 1, 28), BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        hashMap.put(decode(0, 1, 56), BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
        return new BatteryCurrentCollector(this, hashMap);
    }

    public final SignalCollector newIntentExtrasCollector() {
        // Keys and values here are both decoded strings, so this map pairs names rather than
        // property ids.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decode(15, 1, 72), decode(16, 5, 73));
        hashMap.put(decode(22, 1, 13), decode(23, 5, 73));
        return new BatteryIntentExtrasCollector(this, hashMap);
    }

    public final SignalCollector newEnergyCounterCollector() {
        return new BatteryEnergyCounterCollector(this);
    }

    public final SignalCollector newStatusCollector() {
        return new BatteryStatusCollector(this);
    }

    public final SignalCollector newHealthCollector() {
        return new BatteryHealthCollector(this);
    }

    public final SignalCollector newPluggedCollector() {
        return new BatteryPluggedCollector(this);
    }

    public final SignalCollector newPresentCollector() {
        return new BatteryPresentCollector(this);
    }

    public final SignalCollector newTemperatureCollector() {
        return new BatteryTemperatureCollector(this);
    }

    public final SignalCollector newVoltageCollector() {
        return new BatteryVoltageCollector(this);
    }

    public final SignalCollector newTechnologyCollector() {
        return new BatteryTechnologyCollector(this);
    }

    public final SignalCollector newChargingCollector() {
        return new BatteryChargingCollector(this);
    }

    /**
     * Returns the raw integer for one BatteryManager property id. The API check comes first
     * because getIntProperty exists only from API 21.
     */
    public final SignalResult readIntProperty(int i) {
        if (Build.VERSION.SDK_INT < 21) {
            return errorResult(SignalError.API_LEVEL_TOO_LOW);
        }
        if (this.batteryManager != null) {
            int intProperty = this.batteryManager.getIntProperty(i);
            String[] strArr = scratch;
            if (strArr[4].length() == 2) {
                throw new RuntimeException();
            }
            scratch[5] = "";
            scratch[3] = "";
            return intResult(intProperty);
        }
        return errorResult(SignalError.SERVICE_UNAVAILABLE);
    }

    // Reads each mapped battery property id and reports the values under the same keys.
    @SuppressLint({"Nullable Dereference"})
    public final SignalResult readIntProperties(HashMap<String, Integer> hashMap) {
        if (Build.VERSION.SDK_INT < 21) {
            return errorResult(SignalError.API_LEVEL_TOO_LOW);
        }
        if (this.batteryManager != null) {
            Set<String> keySet = hashMap.keySet();
            HashMap<String, Integer> hashMap2 = new HashMap<>();
            for (String str : keySet) {
                // Each id is fetched per key and unboxed, so a null value in the map throws
                // NullPointerException. An empty map yields an empty result map, and the result
                // keeps the input keys.
                hashMap2.put(str, this.batteryManager.getIntProperty(hashMap.get(str)));
            }
            return mapResult(hashMap2);
        }
        return errorResult(SignalError.SERVICE_UNAVAILABLE);
    }

    // Decodes a string from a slice of the encoded byte table.
    public static String decode(int buffStart, int buffLen, int buffMagic) {
        // Copies the requested slice so the shared table is not changed. It then subtracts
        // buffMagic and a fixed 27 from each byte and builds the string with the platform default
        // charset.
        byte[] buff = Arrays.copyOfRange(encodedBytes, buffStart, buffStart + buffLen);
        for (int i = 0; i < buff.length; i++) {
            buff[i] = (byte) ((buff[i] - buffMagic) - 27);
        }
        return new String(buff);
    }

    public static void initEncodedBytes() {
        encodedBytes = new byte[]{};
    }

    public static void initScratch() {
        scratch = new String[]{"", "", "", "", "", "", "", ""};
    }
}
