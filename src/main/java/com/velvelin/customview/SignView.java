/*
 * A signature pad that records finger strokes into one Path, smooths them with quadratic segments,
 * and exports the drawing as PNG bytes. onTouchEvent extends the path and remembers the last
 * point, onDraw repaints the whole path, and clear empties it. getBytes renders the same path and
 * paint onto a white bitmap, optionally cropped to the strokes.
 */
package com.velvelin.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvelin.R;

import java.io.ByteArrayOutputStream;

/**
 * 签名板：按手指轨迹画线
 */
public class SignView extends View {
    /**
     * Holds every stroke since the last clear; each ACTION_DOWN starts a new subpath with moveTo.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint();
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;
    /**
     * False until the first stroke, and again after clear.
     */
    private boolean signed;

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.x10));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the stroke.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                signed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the previous sample to the midpoint of the previous and current
                // points. For example, with last (10,10) and now (20,30), the control is (10,10)
                // and the end is (15,20). The lineTo on ACTION_UP closes the remaining half step.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
        return true;
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /**
     * The signature as a PNG on white.
     *
     * @param clearBlank true crops the image to the strokes
     * @param blank      the margin in pixels kept around the strokes when cropping
     * @return null when nothing has been drawn
     */
    public byte[] getBytes(boolean clearBlank, int blank) {
        int width = getWidth();
        int height = getHeight();
        // Returns null also before layout, when the size is still zero.
        if (!signed || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        if (clearBlank) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // computeBounds covers only the path's geometry, so half the stroke width is added
            // back. For example, a stroke of 10 and blank 20 give a margin of 25, so a bounds.left
            // of 100 becomes left 75; the edges are clamped to the bitmap.
            float margin = paint.getStrokeWidth() / 2 + blank;
            int left = Math.max(0, (int) (bounds.left - margin));
            int top = Math.max(0, (int) (bounds.top - margin));
            int right = Math.min(width, (int) Math.ceil(bounds.right + margin));
            int bottom = Math.min(height, (int) Math.ceil(bounds.bottom + margin));
            // If the clamped area is empty, the full uncropped bitmap is kept.
            if (right > left && bottom > top) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
