package com.facebook.ads.redexgen.device;

import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

@TargetApi(19)

public final class TintedProgressBar extends ProgressBar {
    public static String[] stringTable;
    public static final int trackColor;
    public static final int progressColor;
    public Rect bounds;
    public Paint fillPaint;

    public TintedProgressBar(ThemedContext context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private Drawable createProgressDrawable() {
        ColorDrawable progress = new ColorDrawable(Color.TRANSPARENT);
        ColorDrawable fill = new ColorDrawable(progressColor);
        // The clip shows the blue fill from the left edge in proportion to the drawable's level,
        // over a transparent base layer.
        ClipDrawable clipFill = new ClipDrawable(fill, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] d = new Drawable[2];
        d[0] = progress;
        d[1] = clipFill;

        return new LayerDrawable(d);
    }

    private void initView() {
        setIndeterminate(false);
        setMax(100);
        setProgressDrawable(createProgressDrawable());

        bounds = new Rect();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(trackColor);
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // The track is drawn before super.onDraw so the progress fill paints over it.
        canvas.drawRect(bounds, fillPaint);
        super.onDraw(canvas);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The track height is a fixed 2 pixels whatever height was measured, and its width is
        // redone on every measure.
        bounds.set(0, 0, getMeasuredWidth(), 2);
    }

    // Full progress resets the bar to 0; any other value is raised to at least 5.
    @Override
    public void setProgress(int progress) {
        synchronized (this) {
            // Examples: 100 becomes 0, 3 or any negative value becomes 5, and 60 stays 60. Holding
            // this monitor matches the synchronized onDraw and onMeasure.
            super.setProgress(progress == 100
                    ? 0
                    : Math.max(progress, 5));
        }
        stringTable[5] = "";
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

    static {
        initStrings();
        // Alpha 26 of 255 gives black at roughly ten percent opacity.
        trackColor = Color.argb(26, 0, 0, 0);
        progressColor = Color.rgb(88, 144, 255);
    }
}
