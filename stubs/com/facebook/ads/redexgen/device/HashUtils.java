// Stand-in for Audience Network's hash helper: a lower-case hex digest.
package com.facebook.ads.redexgen.device;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(byte[] data, HashAlgorithm algorithm) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm.algorithm).digest(data)) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
