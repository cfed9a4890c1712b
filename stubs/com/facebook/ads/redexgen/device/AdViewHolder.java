// Stand-in for Audience Network's ad view holder and its touch controller.
package com.facebook.ads.redexgen.device;

public class AdViewHolder {
    private final Controller controller;

    public AdViewHolder(Controller controller) {
        this.controller = controller;
    }

    public static Controller getController(AdViewHolder holder) {
        return holder.controller;
    }

    public interface Controller {
        void onTouchUp();
    }
}
