// Stand-in for Audience Network's ad-load callback (only held by BatchTask).
package com.facebook.ads.redexgen.X;

public interface _76 {
}
