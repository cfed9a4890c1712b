// Stand-in for Audience Network's signal descriptor: the name of one system property to read.
package com.facebook.ads.redexgen.X;

public final class _6d {
    public final String name;

    public _6d(String name) {
        this.name = name;
    }
}
