// Stand-in for Audience Network's signal descriptor: the name of one system property to read.
package com.facebook.ads.redexgen.X;

public final class SignalDescriptor {
    public final String name;

    public SignalDescriptor(String name) {
        this.name = name;
    }
}
