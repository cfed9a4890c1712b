// Stand-in for Audience Network's ad-load callback (only held by Wq).
package com.facebook.ads.redexgen.X;

public interface _76 {
}
