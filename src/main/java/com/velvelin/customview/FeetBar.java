/*
 * A horizontal slider made of three children stacked in a FrameLayout: a full-width gray track, a
 * red fill whose width follows progress, and a round thumb moved by translationX. Touches on the
 * thumb go through ThumbTouchListener to setProgress. setProgress clamps the position, snaps it to
 * 20 steps, moves the thumb and fill, and reports 0 to 100 to an optional listener.
 * setProgressPercentage drives the same path from code and reads the current widths, so it depends
 * on the view having been laid out.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvelin.R;

/**
 * 进度条
 */
public class FeetBar extends FrameLayout {
    private Context context;
    private Resources resources;

    private TextView thumbTv;
    private View progressBar;
    private View backgroundBar;

    public FeetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        resources = context.getResources();
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // FrameLayout draws children in the order they are added, so the track goes at the bottom,
        // the fill over it and the thumb on top.
        initBackgroundBar();

        initProgressBar();

        initThumb();
    }

    private void initThumb() {
        thumbTv = new TextView(context);
        thumbTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x30));
        thumbTv.setGravity(Gravity.CENTER);

        thumbTv.setBackgroundResource(R.drawable.shape_button_view);

        int width = resources.getDimensionPixelSize(R.dimen.x80);
        LayoutParams lp = new LayoutParams(width, width);
        // The thumb's laid-out position stays at the left edge, and all later movement is done
        // through translationX.
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(thumbTv, lp);

        thumbTv.setOnTouchListener(new ThumbTouchListener());
        requestDisallowInterceptTouchEvent(true);
    }

    private void initProgressBar() {
        progressBar = new View(context);
        progressBar.setBackground(new ColorDrawable(resources.getColor(R.color.red_ed5875)));

        int height = resources.getDimensionPixelSize(R.dimen.x3);
        // The fill starts at width 0 and only grows once setProgress sets its layout width.
        LayoutParams lp = new LayoutParams(0, height);
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(progressBar, lp);
    }

    private void initBackgroundBar() {
        backgroundBar = new View(context);
        backgroundBar.setBackground(new ColorDrawable(resources.getColor(R.color.gray_8a96a5)));
        int height = resources.getDimensionPixelSize(R.dimen.x3);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.CENTER;
        addView(backgroundBar, lp);
    }

    private class ThumbTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ViewGroup clears the disallow-intercept flag when a new gesture starts, so it is set
            // again on each touch. Without it, a scrolling parent could take over the drag.
            requestDisallowInterceptTouchEvent(true);

            // The touch X within the thumb plus the thumb's position within this bar gives the
            // finger's offset within the bar.
            float left = event.getX() + v.getX();

            // getX includes translation, so a touch at x 15 on a thumb translated by 100 gives
            // 115.
            setProgress(left);

            // Returning true consumes the down event, which makes the move events of the same drag
            // keep coming to this listener.
            return true;
        }
    }

    private void setProgress(float progress) {
        // Travel is the bar width minus the thumb width, so the thumb's right edge stops at the
        // end of the bar.
        final int width = getWidth() - thumbTv.getWidth();

        if (progress <= 0) {
            progress = 0;
        } else if (progress >= width) {
            progress = width;
        }

        int range = 20;
        final float stepSize = width / (float) range;
        // The position snaps to the nearest of 21 stops. With a travel of 400, stepSize is 20, so
        // 115 / 20 = 5.75 rounds to 6 and gives 120.
        float stagger = stepSize * Math.round(progress / stepSize);

        thumbTv.setTranslationX(stagger);
        // The fill ends at the thumb's left edge, and requestLayout applies the layout width that
        // was changed in place.
        progressBar.getLayoutParams().width = (int) (stagger);
        progressBar.requestLayout();

        if (progressListener != null) {
            // The percentage comes from the snapped value, so it moves in steps of 5. For example,
            // 120 * 100 / 400 = 30.
            progressListener.onProgressChanged((int) (stagger * 100 / width));
        }
    }

    private OnProgressChangeListener progressListener;
    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }

    /**
     * The integer math multiplies before dividing. With a total of 400, 33 gives 132, which snaps
     * to 140 and is reported as 35.
     */
    public void setProgressPercentage(int percentage) {
        int total = getWidth() - thumbTv.getWidth();
        int progress = total * percentage / 100;
        setProgress(progress);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress);
    }
}
