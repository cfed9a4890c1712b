// Stand-in for the TNK ad SDK's R8-renamed ad content view (not served): hosts the built view, finds a
// labelled view by its tag, and keeps the builder's items, animations and targets and the message handler.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

/**
 * Keeps the builder's lists and map by reference rather than copying them, so later changes to
 * them show here. The built view becomes this frame's only child, and findView searches the frame
 * and its descendants through findViewWithTag, which gives null when no view carries the tag.
 */
public class AdContentView extends FrameLayout {
    public final List<DelayedItem> delayedItems;
    public final Map<String, String> animations;
    public final List<String> clickTargets;
    public final List<String> linkTargets;
    public final List<String> textTargets;
    public final List<String> imageTargets;
    public final List<String> videoTargets;
    public final List<String> bitmapTargets;
    public final List<String> hideTargets;
    public final int adType;
    public Bitmap logo;
    public Handler messageHandler;

    public AdContentView(Context context, View adView, List<DelayedItem> delayedItems, Map<String, String> animations,
                         List<String> clickTargets, List<String> linkTargets, List<String> textTargets,
                         List<String> imageTargets, List<String> videoTargets, List<String> bitmapTargets,
                         List<String> hideTargets, int adType) {
        super(context);
        this.delayedItems = delayedItems;
        this.animations = animations;
        this.clickTargets = clickTargets;
        this.linkTargets = linkTargets;
        this.textTargets = textTargets;
        this.imageTargets = imageTargets;
        this.videoTargets = videoTargets;
        this.bitmapTargets = bitmapTargets;
        this.hideTargets = hideTargets;
        this.adType = adType;
        addView(adView);
    }

    public View findView(String label) {
        return findViewWithTag(label);
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public void setMessageHandler(Handler handler) {
        this.messageHandler = handler;
    }
}
