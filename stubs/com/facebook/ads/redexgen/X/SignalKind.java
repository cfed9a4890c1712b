// Stand-in for Audience Network's signal result kind. A08 and A0D are the two kinds the files name
// (a String-to-int map, system properties); the others are the kinds of the plain results.
package com.facebook.ads.redexgen.X;

public enum SignalKind {
    A08,
    A0D,
    INT,
    LONG,
    BOOLEAN,
    STRING,
    LIST,
    ERROR
}
