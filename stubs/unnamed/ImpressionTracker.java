// Stand-in for the TNK ad SDK's R8-renamed impression tracker (not served): plain, it reports nothing.
package unnamed;

import android.content.Context;

public final class ImpressionTracker {
    public ImpressionTracker(Context context, AdData adData) {
    }

    public void track() {
    }
}
