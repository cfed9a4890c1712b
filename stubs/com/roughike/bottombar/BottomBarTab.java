// Stand-in for BottomBar's BottomBarTab (com.roughike:bottom-bar), which no registry here serves: one tab of
// a BottomBar, declared as its child in the layout; a tap selects it.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class BottomBarTab extends AppCompatTextView {

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
    }
}
