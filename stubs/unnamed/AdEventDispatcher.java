// Stand-in for the TNK ad SDK's R8-renamed event reporter (not served): plain, it reports nothing and
// answers no callback.
package unnamed;

import android.content.Context;

import java.util.Map;

public final class AdEventDispatcher {
    public AdEventDispatcher(Context context, AdData adData) {
    }

    public void dispatch(int eventType, Map<String, Object> cjService, AdCallbackBase callback) {
    }
}
