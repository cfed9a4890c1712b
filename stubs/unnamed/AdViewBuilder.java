// Stand-in for the TNK ad SDK's R8-renamed JSON layout builder (not served): the layout is the primary
// JSON, and the view built is one plain frame of the asked size with no labelled views, targets or items.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdViewBuilder {
    public final JSONObject layoutJson;
    public final List<DelayedItem> delayedItems = new ArrayList<>();
    public final Map<String, String> animations = new HashMap<>();
    public final List<String> clickTargets = new ArrayList<>();
    public final List<String> linkTargets = new ArrayList<>();
    public final List<String> textTargets = new ArrayList<>();
    public final List<String> imageTargets = new ArrayList<>();
    public final List<String> videoTargets = new ArrayList<>();
    public final List<String> bitmapTargets = new ArrayList<>();
    public final List<String> hideTargets = new ArrayList<>();

    public AdViewBuilder(JSONObject primaryJson, JSONObject secondaryJson, JSONArray linksJson, boolean remote) {
        this.layoutJson = primaryJson;
    }

    public View buildView(Context context, int width, int height, JSONObject layout, int parentId) {
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return view;
    }
}
