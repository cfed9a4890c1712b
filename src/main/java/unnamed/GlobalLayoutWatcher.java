/*
 * On each global layout, once AdVisibility reports the owner visible, removes both owner watchers
 * so this fires once per registration, then runs runStartAnimations.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AdContainerView owner;

    public GlobalLayoutWatcher(AdContainerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        if (AdVisibility.isVisible(owner, true)) {
            AdContainerView.releaseWatchers(this.owner);
            AdContainerView.runStartAnimations(this.owner);
        }
    }
}
