/*
 * Reads a fixed set of static fields by name from a class given at construction and keeps their
 * values as signal data. The constructor gets six field names through decode and pulls each value
 * with readField. readField turns a null class, a missing field or any access failure into null.
 * Two values go through typed readers that also reject values of the wrong type. toJson and
 * estimateSize use the same decoded keys.
 */
package com.facebook.ads.redexgen.device;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReflectedDeviceInfo implements SignalData {
    public static String[] scratch;
    public static byte[] encodedBytes;

    static {
        initScratch();
        initEncodedBytes();
    }

    @Nullable
    public final Class targetClass;
    @Nullable
    public final String firstValue;
    @Nullable
    public final String secondValue;
    @Nullable
    public final String thirdValue;
    @Nullable
    public final Boolean boolValue;
    @Nullable
    public final Integer intValue;
    @Nullable
    public final String fourthValue;

    /**
     * A null clazz is accepted. Every value then ends up null because readField returns null at
     * once.
     */
    public ReflectedDeviceInfo(@Nullable Class clazz) {
        this.targetClass = clazz;
        // These String casts throw ClassCastException if the named field holds a non-String value.
        // Only the Boolean and Integer readers check the type first.
        this.firstValue = (String) readField(decode(0, 14, 40));
        this.secondValue = (String) readField(decode(14, 10, 33));
        this.boolValue = readBoolean();
        this.thirdValue = (String) readField(decode(29, 6, 2));
        this.intValue = readInteger();
        this.fourthValue = (String) readField(decode(47, 12, 56));
    }

    @Nullable
    private Boolean readBoolean() {
        Object obj = readField(decode(24, 5, 14));
        // Any value that is not a Boolean, including null, gives null rather than an exception.
        if (obj == null || !(obj instanceof Boolean)) {
            return null;
        }
        return (Boolean) obj;
    }

    @Nullable
    private Integer readInteger() {
        Object obj = readField(decode(35, 12, 101));
        if (obj == null || !(obj instanceof Integer)) {
            return null;
        }
        return (Integer) obj;
    }

    // Reads a static field of the target class; any failure yields null.
    @SuppressLint({"CatchGeneralException"})
    @Nullable
    private Object readField(String name) {
        if (this.targetClass == null) {
            return null;
        }
        try {
            // getDeclaredField finds only fields declared on this class itself, not inherited
            // ones. get(null) works only for static fields, so an instance field throws and the
            // catch turns it into null.
            Field field = this.targetClass.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable th) {
            // Catching Throwable covers missing fields, access failures and errors raised while
            // the class initializes, and all of them become null.
            return null;
        }
    }

    @Override
    public final boolean contentEquals(Object obj) {
        ReflectedDeviceInfo reflectedDeviceInfo = (ReflectedDeviceInfo) obj;
        // All six values must be non-null and equal. Two instances with any null value therefore
        // never compare equal, even when their content is the same.
        if (this.firstValue != null && this.firstValue.equals(reflectedDeviceInfo.firstValue) && this.secondValue != null && this.secondValue.equals(reflectedDeviceInfo.secondValue) && this.boolValue != null && this.boolValue.equals(reflectedDeviceInfo.boolValue) && this.thirdValue != null && this.thirdValue.equals(reflectedDeviceInfo.thirdValue) && this.intValue != null && this.intValue.equals(reflectedDeviceInfo.intValue) && this.fourthValue != null && this.fourthValue.equals(reflectedDeviceInfo.fourthValue)) {
            return true;
        }
        return false;
    }

    // Rough size: key lengths, fixed extras and the lengths of the string values.
    @Override
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public final int estimateSize() {
        int magic;
        // The fixed part is the six key lengths plus a flat 12 (4 + 8). That 12 is counted
        // whatever the Boolean and Integer values are, null included.
        int magic2 = decode(59, 3, 78).length() + decode(62, 2, 37).length() + decode(64, 1, 40).length() + decode(65, 1, 96).length() + decode(66, 2, 31).length() + decode(68, 2, 76).length() + 4 + 8;
        // Each String value adds its length only when non-null. For example, with keys totalling
        // 10, a firstValue of length 5 and the rest null, the estimate is 10 + 12 + 5 = 27.
        int magic3 = magic2 + (this.firstValue != null ? this.firstValue.length() : 0);
        if (this.secondValue != null) {
            magic = this.secondValue.length();
        } else {
            magic = 0;
        }
        int magic4 = magic3 + magic;
        if (this.thirdValue != null) {
            magic4 += this.thirdValue.length();
        }
        if (scratch[0].length() != scratch[3].length()) {
            throw new RuntimeException();
        }
        String[] strArr2 = scratch;
        strArr2[7] = "";
        strArr2[6] = "";
        if (this.fourthValue != null) {
            return magic4 + this.fourthValue.length();
        }
        return magic4;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        // put with a null value removes the key, so null values are left out of the JSON rather
        // than written as null.
        object.put(decode(59, 3, 78), this.firstValue);
        object.put(decode(62, 2, 37), this.secondValue);
        object.put(decode(64, 1, 40), this.boolValue);
        object.put(decode(65, 1, 96), this.thirdValue);
        object.put(decode(66, 2, 31), this.intValue);
        object.put(decode(68, 2, 76), this.fourthValue);
        return object;
    }

    // Decodes a string from a slice of the encoded byte table.
    public static String decode(int buffStart, int buffLen, int buffMagic) {
        // Copies the slice, then subtracts buffMagic and a fixed 46 from each byte.
        byte[] buff = Arrays.copyOfRange(encodedBytes, buffStart, buffStart + buffLen);
        for (int i = 0; i < buff.length; i++) {
            buff[i] = (byte) ((buff[i] - buffMagic) - 46);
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
