package com.facebook.ads.redexgen.device;

import android.view.View;
import android.view.ViewGroup;

public final class FlowLayout extends ViewGroup {
    public static String[] stringTable;

    static {
        initStrings();
    }

    /**
     * This is eight density units in pixels (16 px at density 2.0), fixed once when the class
     * initialises.
     */
    public static final int spacing = ((int) (8.0f * DisplayDensity.density));
    public int rowHeight;

    public FlowLayout(ThemedContext themedContext) {
        super(themedContext);
        setMotionEventSplittingEnabled(false);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        // The wrap limit is the view's full width. For example, with width 300, padding 0, spacing
        // 16 and children 100 px wide, the children go at x 0 and 116, then the third (232 + 100 >
        // 300) wraps to x 0 one rowHeight lower.
        int adjustedMaxX = i3 - i;
        int adjustedX = getPaddingLeft();
        int adjustedY = getPaddingTop();
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            View childAt = getChildAt(i5);
            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();
            stringTable[4] = "";
            int adjustedChildX = adjustedX + childWidth;
            // A child wider than the row is still placed, at the left of a new row. If the first
            // child alone is too wide, the first row is left empty.
            if (adjustedChildX > adjustedMaxX) {
                adjustedX = getPaddingLeft();
                adjustedChildX = adjustedX + childWidth;
                adjustedY += this.rowHeight;
            }
            childAt.layout(adjustedX, adjustedY, adjustedChildX, adjustedY + childHeight);
            adjustedX += spacing + childWidth;
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int maxWidth = (MeasureSpec.getSize(i) - getPaddingLeft()) - getPaddingRight();
        int suggestedChildHeight = ((MeasureSpec.getSize(i2) - getPaddingTop()) - getPaddingBottom());
        int currentChildWidth = getPaddingLeft();
        int maxHeight = 0;
        int childHeightSpec = MeasureSpec.makeMeasureSpec(suggestedChildHeight, MeasureSpec.AT_MOST);
        // With no children there are zero rows, so the height is only spacing plus vertical
        // padding.
        int rows = getChildCount() > 0 ? 1 : 0;
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            View childAt = getChildAt(i5);
            childAt.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), childHeightSpec);
            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();
            // Every row gets this same height, so shorter children leave a gap below them.
            maxHeight = Math.max(maxHeight, spacing + childHeight);
            if (currentChildWidth + childWidth > maxWidth) {
                rows++;
                currentChildWidth = getPaddingLeft();
            }
            int tempIncrement = spacing;
            String[] strArr2 = stringTable;
            strArr2[5] = "";
            strArr2[0] = "";
            currentChildWidth += tempIncrement + childWidth;
        }
        this.rowHeight = maxHeight;
        // The width always takes the full spec size. Example height: 2 rows with a tallest child
        // of 40 px and spacing 16 give 2 * 56 + 16 = 128, plus padding.
        setMeasuredDimension(maxWidth + getPaddingLeft() + getPaddingRight(),
                (rows * this.rowHeight) + spacing + getPaddingTop() + getPaddingBottom());
    }

    public static void initStrings() {
        String[] strArr = new String[8];
        strArr[0] = "";
        strArr[1] = "";
        strArr[2] = "";
        strArr[3] = "";
        strArr[4] = "";
        strArr[5] = "";
        strArr[6] = "";
        strArr[7] = "";
        stringTable = strArr;
    }
}
