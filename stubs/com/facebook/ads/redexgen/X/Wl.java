// Stand-in for Audience Network's SDK context: the app context and its error reporter.
package com.facebook.ads.redexgen.X;

import android.content.Context;
import android.util.Log;

public class Wl {
    public final Context context;
    private final Reporter reporter = new Reporter();

    public Wl(Context context) {
        this.context = context;
    }

    public Reporter A04() {
        return reporter;
    }

    public static class Reporter {
        public void A3P(Throwable error) {
            Log.e("AudienceNetwork", "SDK error", error);
        }
    }
}
