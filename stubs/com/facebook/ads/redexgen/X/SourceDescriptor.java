// Stand-in for Audience Network's signal-source descriptor that each signal result carries.
package com.facebook.ads.redexgen.X;

public final class SourceDescriptor {
    public final String name;

    public SourceDescriptor(String name) {
        this.name = name;
    }
}
