// Stand-in for the TNK ad SDK's R8-renamed logger (not served): hands on to Android's log.
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void error(String message) {
        Log.e("AdLogger", message);
    }
}
