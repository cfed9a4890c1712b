/*
 * Forwards each ACTION_UP on the view to the controller held by an AdViewHolder, when that
 * controller is present.
 */
package com.facebook.ads.redexgen.device;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {
    public static String[] stringCache;

    static {

        initStringCache();
    }
    public final AdViewHolder adViewHolder;

    public TouchHandler(AdViewHolder adViewHolder) {
        this.adViewHolder = adViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // With no controller, nothing is forwarded, but the event is still consumed.
        if (AdViewHolder.getController(this.adViewHolder) != null) {
            int action = motionEvent.getAction();
            stringCache[6] = "";
            // Only ACTION_UP is forwarded; down, move, cancel and pointer events are ignored.
            if (action == MotionEvent.ACTION_UP) {
                AdViewHolder.getController(this.adViewHolder).onTouchUp();
            }
        }
        // Returning true consumes every touch, so the view's own onTouchEvent never runs and the
        // view keeps getting the gesture up to its ACTION_UP.
        return true;
    }

    public static void initStringCache() {
        stringCache = new String[8];
        stringCache[0] = "";
        stringCache[1] = "";
        stringCache[2] = "";
        stringCache[3] = "";
        stringCache[4] = "";
        stringCache[5] = "";
        stringCache[6] = "";
        stringCache[7] = "";
    }
}
