/*
 * Draws one node of a vertical timeline: optional red lines above and below a circle that is
 * centered horizontally at a y the caller chooses. setState sets the y, both line flags and a
 * status code, while setCenterY changes only the y. Both call invalidate, so onDraw repaints from
 * the stored fields. onDraw draws a gray ring for status 3, a red ring with a white center for
 * status 2 and a solid red disc for any other status.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvelin.R;

/**
 * 圆和线的视图
 */
public class CircleLineView extends View {
    private final Resources resources;
    private Paint paint;
    /**
     * Status has meaning only through the checks in onDraw: 3, 2, or any other value.
     */
    private int status;
    private boolean topLineVisible;
    private boolean bottomLineVisible;
    private int centerY;

    public CircleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resources = context.getResources();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(resources.getColor(R.color.red_ed5875));
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        // The stroke width only affects drawLine; circles are filled because the style is FILL.
        paint.setStrokeWidth(resources.getDimension(R.dimen.x2));
    }

    public void setState(int centerY, boolean topLineVisible, boolean bottomLineVisible, int status) {
        this.centerY = centerY;
        this.topLineVisible = topLineVisible;
        this.bottomLineVisible = bottomLineVisible;
        this.status = status;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();

        paint.setColor(resources.getColor(R.color.red_ed5875));
        if (topLineVisible) {
            // The lines are drawn before the circles so that the white disc below hides their ends
            // inside the node.
            canvas.drawLine(width / 2, 0, width / 2, centerY, paint);
        }
        if (bottomLineVisible) {
            canvas.drawLine(width / 2, centerY, width / 2, height, paint);
        }

        paint.setColor(resources.getColor(R.color.white));
        // The outer radius is half the view's width, so the node fills the view horizontally. For
        // example, a width of 40 gives a radius of 20.
        canvas.drawCircle(width / 2, centerY, width / 2, paint);

        // 状态3画灰色圆环，其余画红色圆，状态2时中间留白
        if (status == 3) {
            paint.setColor(resources.getColor(R.color.gray_8a96a5));
            canvas.drawCircle(width / 2, centerY, width / 2 - 2, paint);
            paint.setColor(resources.getColor(R.color.white));
            canvas.drawCircle(width / 2, centerY, width / 2 - 4, paint);
        } else {
            paint.setColor(resources.getColor(R.color.red_ed5875));
            canvas.drawCircle(width / 2, centerY, width / 2 - 2, paint);
            if (status == 2) {
                paint.setColor(resources.getColor(R.color.white));
                canvas.drawCircle(width / 2, centerY, width / 2 - 6, paint);
            }
        }
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
        invalidate();
    }
}
