// Stand-in for Audience Network's ad-load listener that a batch result is posted to.
package com.facebook.ads.redexgen.X;

public interface _75 {
    void onResult(boolean success);
}
