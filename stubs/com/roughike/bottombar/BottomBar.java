// Stand-in for BottomBar (com.roughike:bottom-bar), which no registry here serves: a row of BottomBarTab
// children; one is selected at a time and the listener hears each selection, the current one as soon as it
// is set. Its shy settings slide the bar back into view.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;
    private int currentTabPosition;
    private final ShySettings shySettings = new ShySettings();

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The tabs are this layout's own child views, each given an equal share of the width,
        // whereas BottomBar builds its tabs from the XML resource named by bb_tabXmlResource.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = 0;
            params.weight = 1;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
        }
        getChildAt(currentTabPosition).setSelected(true);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        listener.onTabSelected(getCurrentTabId());
    }

    public void setDefaultTabPosition(int position) {
        selectTabAtPosition(position);
    }

    public void selectTabWithId(int tabId) {
        selectTabAtPosition(indexOfChild(findViewById(tabId)));
    }

    private void selectTabAtPosition(int position) {
        if (position == currentTabPosition || position < 0 || position >= getChildCount()) {
            return;
        }
        getChildAt(currentTabPosition).setSelected(false);
        currentTabPosition = position;
        getChildAt(position).setSelected(true);
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(getCurrentTabId());
        }
    }

    public int getCurrentTabId() {
        return getChildAt(currentTabPosition).getId();
    }

    public BottomBarTab getTabWithId(int tabId) {
        return (BottomBarTab) findViewById(tabId);
    }

    public ShySettings getShySettings() {
        return shySettings;
    }

    public class ShySettings {
        public void showBar() {
            animate().translationY(0);
        }
    }
}
