// Stand-in for Audience Network's hash algorithm choice.
package com.facebook.ads.redexgen.device;

public enum HashAlgorithm {
    SHA1("SHA-1"),
    SHA256("SHA-256");

    public final String algorithm;

    HashAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}
