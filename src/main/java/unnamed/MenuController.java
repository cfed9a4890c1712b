package unnamed;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * An object that shows or handles a MenuBuilder menu. saveState and restoreState carry its state as a
 * Parcelable, so it can travel in an Android Bundle.
 */
public interface MenuController {
    void closeMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean expandItem(MenuBuilder menu, MenuItemImpl item);

    int getId();

    boolean collapseItem(MenuBuilder menu, MenuItemImpl item);

    boolean flagActionItems();

    void restoreState(Parcelable parcelable);

    Parcelable saveState();

    void initForMenu(Context context, MenuBuilder menu);

    boolean selectSubMenu(SubMenuBuilder subMenu);

    void setCallback(MenuControllerCallback menuControllerCallback);

    void updateMenuView(boolean allMenusAreClosing);

    public interface MenuControllerCallback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }
}
