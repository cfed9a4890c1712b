/*
 * Derives two digests, using the SHA1 and SHA256 values of HashAlgorithm, from the certificate
 * inside a package signature and stores them as keyed signal data. The constructor runs
 * computeHash once per algorithm and passes on any parse or algorithm exception. putInto nests
 * both digests under a caller-given integer key inside an existing JSON object.
 */
package com.facebook.ads.redexgen.device;

import android.annotation.SuppressLint;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureHashes implements KeyedSignalData {
    public static byte[] encodedBytes;

    static {
        initEncodedBytes();
    }

    public final String firstHash;
    public final String secondHash;

    public SignatureHashes(Signature signature) throws CertificateException, NoSuchAlgorithmException {
        this.firstHash = computeHash(signature, HashAlgorithm.SHA1);
        this.secondHash = computeHash(signature, HashAlgorithm.SHA256);
    }

    // Hashes the encoded certificate carried by the signature.
    public static String computeHash(Signature signature, HashAlgorithm hash) throws NoSuchAlgorithmException, CertificateException {
        // Parses the signature bytes into a certificate with a CertificateFactory whose type comes
        // from the byte table, then hashes the certificate's encoded form. Parse errors propagate
        // as CertificateException, and the cast assumes the factory yields an X509Certificate.
        return HashUtils.hash(((X509Certificate) CertificateFactory.getInstance(decode(0, 5, 41)).generateCertificate(new ByteArrayInputStream(signature.toByteArray()))).getEncoded(), hash);
    }

    @Override
    public final JSONObject putInto(Object obj, JSONObject jSONObject) throws JSONException {
        JSONObject putEntry = new JSONObject();
        putEntry.put(decode(5, 2, 15), this.firstHash);
        putEntry.put(decode(7, 2, 19), this.secondHash);
        // obj must be an Integer, and its decimal string becomes the key. So obj 0 writes under
        // "0" and replaces any entry already stored there.
        jSONObject.put(Integer.toString(((Integer) obj).intValue()), putEntry);
        return jSONObject;
    }

    @Override
    public final boolean contentEquals(Object obj) {
        SignatureHashes signatureHashes = (SignatureHashes) obj;
        // Both hashes must be non-null and equal for a match.
        if (this.firstHash != null && this.firstHash.equals(signatureHashes.firstHash) && this.secondHash != null && this.secondHash.equals(signatureHashes.secondHash)) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint({"BadMethodUse-java.lang.String.length"})
    public final int estimateSize() {
        // Counts only the two hash lengths, with no key or nesting overhead added.
        return (this.secondHash != null ? this.secondHash.length() : 0) + (this.firstHash != null ? this.firstHash.length() : 0);
    }

    // Decodes a string from a slice of the encoded byte table.
    public static String decode(int buffStart, int buffLen, int buffMagic) {
        // Copies the slice, then XORs each byte with buffMagic and a fixed 8.
        byte[] buff = Arrays.copyOfRange(encodedBytes, buffStart, buffStart + buffLen);
        for (int i = 0; i < buff.length; i++) {
            buff[i] = (byte) ((buff[i] ^ buffMagic) ^ 8);
        }
        return new String(buff);
    }

    public static void initEncodedBytes() {
        encodedBytes = new byte[]{};
    }
}
