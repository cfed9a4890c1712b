package unnamed;

import android.content.Context;
import android.os.Parcelable;

/**
 * An object that shows or handles a g1 menu. saveState and restoreState carry its state as a
 * Parcelable, so it can travel in an Android Bundle.
 */
public interface MenuController {
    void closeMenu(g1 menu, boolean participateExpand);

    boolean expandItem(g1 menu, i1 item);

    int getId();

    boolean collapseItem(g1 menu, i1 item);

    boolean isOverflowShowing();

    void restoreState(Parcelable parcelable);

    Parcelable saveState();

    void initForMenu(Context context, g1 menu);

    boolean selectSubMenu(r1 subMenu);

    void setCallback(MenuControllerCallback menuControllerCallback);

    void updateMenuView(boolean allMenusAreClosing);

    public interface MenuControllerCallback {
        void onCloseMenu(g1 menu, boolean allMenusAreClosing);

        boolean onMenuItemSelected(g1 menu);
    }
}
