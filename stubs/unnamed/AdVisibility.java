// Stand-in for the TNK ad SDK's R8-renamed visibility check (not served): asks Android whether the view is
// shown on screen; strict asks for the whole view, otherwise any part of it is enough.
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class AdVisibility {
    public static boolean isVisible(View view, boolean strict) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        return !strict || (visible.width() >= view.getWidth() && visible.height() >= view.getHeight());
    }
}
