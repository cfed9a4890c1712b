// Stand-in for Audience Network's signal-source descriptor that each signal result carries.
package com.facebook.ads.redexgen.X;

public final class _6r {
    public final String name;

    public _6r(String name) {
        this.name = name;
    }
}
