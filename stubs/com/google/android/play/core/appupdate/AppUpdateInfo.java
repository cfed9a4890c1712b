// Stand-in for Play Core's AppUpdateInfo (com.google.android.play:core), an app-store service not rebuilt.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    // Play's UpdateAvailability.UPDATE_NOT_AVAILABLE.
    public int updateAvailability() {
        return 1;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
