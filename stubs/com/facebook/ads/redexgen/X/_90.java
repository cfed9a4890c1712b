// Stand-in for Audience Network's initialisation result.
package com.facebook.ads.redexgen.X;

import com.facebook.ads.AudienceNetworkAds;

public final class _90 implements AudienceNetworkAds.InitResult {
    private final boolean success;
    private final String message;

    public _90(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
