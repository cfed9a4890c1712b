// Stand-in for Audience Network's ad view host that owns the action-button listener.
package com.facebook.ads.redexgen.device;

public class AdHost {
    public final ActionListener actionListener;

    public AdHost(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        void onAction();
    }
}
