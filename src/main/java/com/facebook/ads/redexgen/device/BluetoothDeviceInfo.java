/*
 * Takes a snapshot of one Bluetooth device's name, bond state, type, class and service bits when
 * it is built, and exposes it as signal data. All fields are final, so contentEquals, estimateSize
 * and toJson all read the same fixed snapshot. JSON keys come from the byte table through decode.
 * estimateSize makes the same decode calls as toJson, so the size follows the serialized key set.
 */
package com.facebook.ads.redexgen.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class BluetoothDeviceInfo implements SignalData {
    public static String[] scratch;
    public static byte[] encodedBytes;

    static {
        // initScratch must run first because initEncodedBytes reads scratch entries, which would
        // still be null otherwise.
        initScratch();
        initEncodedBytes();
    }

    public final int bondState;
    public final int deviceClass;
    public final String name;
    public final int majorDeviceClass;
    public final int services;
    public final int type;

    @SuppressLint({"MissingPermission"})
    public BluetoothDeviceInfo(BluetoothDevice bluetoothDevice) {
        this.name = bluetoothDevice.getName();
        this.bondState = bluetoothDevice.getBondState();
        // getType exists only from API 18, so older devices store -1 instead.
        if (Build.VERSION.SDK_INT >= 18) {
            this.type = bluetoothDevice.getType();
        } else {
            this.type = -1;
        }
        // getBluetoothClass is called three times, and a null class here would throw
        // NullPointerException.
        this.deviceClass = bluetoothDevice.getBluetoothClass().getDeviceClass();
        this.majorDeviceClass = bluetoothDevice.getBluetoothClass().getMajorDeviceClass();
        this.services = servicesMask(bluetoothDevice.getBluetoothClass());
    }

    // Builds a bit mask of the service classes the device reports.
    public static int servicesMask(BluetoothClass bluetoothClass) {
        int magic = 0;
        // Tests bits 0 through 30 one at a time and copies each reported bit into the mask. Bit 31
        // is never tested, so the mask stays non-negative. For example, services on bits 1 and 3
        // give 2 | 8 = 10.
        for (int i = 0; i < 31; i++) {
            if (bluetoothClass.hasService(1 << i)) {
                magic |= 1 << i;
            }
        }
        return magic;
    }

    @Override
    public final boolean contentEquals(Object obj) {
        // The cast assumes obj is a BluetoothDeviceInfo, and any other type throws
        // ClassCastException. Names match when both are null or when they are equal.
        BluetoothDeviceInfo bluetoothDeviceInfo = (BluetoothDeviceInfo) obj;
        if ((this.name == null ? bluetoothDeviceInfo.name == null : this.name.equals(bluetoothDeviceInfo.name)) && this.bondState == bluetoothDeviceInfo.bondState) {
            int magic3 = this.type;
            int magic4 = bluetoothDeviceInfo.type;
            if (scratch[4].length() == 17) {
                throw new RuntimeException();
            }
            scratch[2] = "";
            if (magic3 == magic4 && this.deviceClass == bluetoothDeviceInfo.deviceClass && this.majorDeviceClass == bluetoothDeviceInfo.majorDeviceClass && this.services == bluetoothDeviceInfo.services) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public final int estimateSize() {
        int magic;
        if (this.name != null) {
            magic = decode(5, 1, 77).length() + this.name.length();
        } else {
            magic = 0;
        }
        // Adds each key length plus 4 for each of the five int fields, 20 in all. The name key and
        // the name's length count only when name is non-null.
        int magic2 = magic + decode(8, 2, 11).length() + 4 + decode(10, 1, 126).length() + 4 + decode(0, 2, 125).length() + 4 + decode(2, 3, 111).length();
        return magic2 + 4 + decode(6, 2, 111).length() + 4;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // Passing a null name to put removes the key, so such devices are serialized without a
        // name entry.
        object.put(decode(5, 1, 77), this.name);
        object.put(decode(8, 2, 11), this.bondState);
        object.put(decode(10, 1, 126), this.type);
        object.put(decode(0, 2, 125), this.deviceClass);
        object.put(decode(2, 3, 111), this.majorDeviceClass);
        object.put(decode(6, 2, 111), this.services);
        return object;
    }

    // Decodes a string from a slice of the encoded byte table.
    public static String decode(int buffStart, int buffLen, int buffMagic) {
        // Copies the slice, then XORs each byte with buffMagic and a fixed 53 before building the
        // string.
        byte[] buff = Arrays.copyOfRange(encodedBytes, buffStart, buffStart + buffLen);
        int i = 0;
        while (true) {
            int length = buff.length;
            if (scratch[4].length() != 17) {
                scratch[2] = "";
                if (i >= length) {
                    return new String(buff);
                }
                buff[i] = (byte) ((buff[i] ^ buffMagic) ^ 53);
                i++;
            } else {
                throw new RuntimeException();
            }
        }
    }

    public static void initEncodedBytes() {
        byte[] bytes = new byte[]{};
        String[] strArr = scratch;
        String str = strArr[3];
        if (str.length() != strArr[1].length()) {
            throw new RuntimeException();
        }
        scratch[4] = "";
        encodedBytes = bytes;
    }

    public static void initScratch() {
        scratch = new String[]{"", "", "", "", "", "", "", ""};
    }
}
