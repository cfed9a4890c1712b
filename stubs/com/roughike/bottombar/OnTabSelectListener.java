// Stand-in for BottomBar's OnTabSelectListener (com.roughike:bottom-bar), which no registry here serves.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
