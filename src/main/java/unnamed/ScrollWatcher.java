/*
 * On each scroll change, once AdVisibility reports the owner visible, removes both owner watchers
 * so this fires once per registration, then runs runStartAnimations.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollWatcher implements ViewTreeObserver.OnScrollChangedListener {
    public final AdContainerView owner;

    public ScrollWatcher(AdContainerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChanged() {
        if (AdVisibility.isVisible(owner, true)) {
            AdContainerView.releaseWatchers(this.owner);
            AdContainerView.runStartAnimations(this.owner);
        }
    }
}
