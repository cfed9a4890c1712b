// Stand-in for Audience Network's shared-preferences holder.
package com.facebook.ads.internal.settings;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdSharedPreferences {
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("com.facebook.ads.internal.settings", Context.MODE_PRIVATE);
    }
}
