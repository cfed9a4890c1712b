// Stand-in for Google Mobile Ads' internal zzbgz (R8-renamed, not served): the root component; its accessors hand out providers of nothing (R: a plain zzdtm).
package com.google.android.gms.internal.ads;

public class zzbgz {
    public static zzeqo B(zzbgz root) {
        return () -> null;
    }

    public static zzeqo D(zzbgz root) {
        return () -> null;
    }

    public static zzeqo J(zzbgz root) {
        return () -> null;
    }

    public static zzeqo K(zzbgz root) {
        return () -> null;
    }

    public static zzeqo L(zzbgz root) {
        return () -> null;
    }

    public static zzeqo M(zzbgz root) {
        return () -> null;
    }

    public static zzeqo N(zzbgz root) {
        return () -> null;
    }

    public static zzeqo R(zzbgz root) {
        return () -> new zzdtm();
    }

    public static zzeqo Z(zzbgz root) {
        return () -> null;
    }

    public static zzeqo e0(zzbgz root) {
        return () -> null;
    }

    public static zzeqo i0(zzbgz root) {
        return () -> null;
    }

    public static zzeqo k0(zzbgz root) {
        return () -> null;
    }

    public static zzeqo n0(zzbgz root) {
        return () -> null;
    }

    public static zzeqo o0(zzbgz root) {
        return () -> null;
    }

    public static zzeqo q0(zzbgz root) {
        return () -> null;
    }

    public static zzeqo s0(zzbgz root) {
        return () -> null;
    }
}
