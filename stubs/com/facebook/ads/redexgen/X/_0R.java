// Stand-in for Audience Network's timing logger: batch success and failure times.
package com.facebook.ads.redexgen.X;

import android.util.Log;

public class _0R {
    public void A3t(String elapsed) {
        Log.d("AudienceNetwork", "batch succeeded in " + elapsed);
    }

    public void A3s(String elapsed) {
        Log.d("AudienceNetwork", "batch failed in " + elapsed);
    }
}
