/*
 * A FrameLayout that fills the top half of its area with a fixed dark color, then draws its own
 * background and children over it.
 */
package com.velvelin.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvelin.R;

/**
 * 上半部分填充背景色的通用布局
 */
public class HalfColorBackgroundFl extends FrameLayout{
    private final int backgroundColor;
    private final Paint paint;

    public HalfColorBackgroundFl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; clearing that flag is what lets the half fill be
        // painted.
        setWillNotDraw(false);
        paint = new Paint();

        backgroundColor = getResources().getColor(R.color.black_343c60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        paint.setColor(backgroundColor);
        // Integer division sets the boundary: a height of 101 fills rows 0 to 50. It is painted
        // before super.onDraw, and children draw later in dispatchDraw.
        canvas.drawRect(0, 0, w, h / 2, paint);

        super.onDraw(canvas);
    }
}
