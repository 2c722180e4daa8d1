/*
 * Five-star rating bar whose stars are ImageViews placed by left margin inside a FrameLayout,
 * sized from XML attributes read in the constructor. setSelectedStarCount marks the first n stars
 * as selected, and the selector drawable shows them as chosen. A tap is only reported to the
 * listener with the star's index; updating the count is left to the caller.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvelin.R;

/**
 * 星星评级视图
 */
public class StarBar extends FrameLayout {

    private int starSize;
    private int starSpacing;
    private int selectedStarCount;

    private OnStarClickListener onStarClickListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void createStars() {
        int leftMargin = starSize + starSpacing;
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(starSize, starSize);
            // Star i starts at i*(starSize+starSpacing); with star 80 and spacing 25 the stars
            // start at 0, 105, 210, 315 and 420.
            layoutParams.leftMargin = leftMargin * i;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.selector_star);
            imageView.setOnClickListener(new StarClickListener());
            addView(imageView);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(
                attrs, R.styleable.StarBar, 0, 0
        );
        // index 0: total width of the bar, index 1: size of a single star
        int size = (int) ta.getDimension(0, 0);
        starSize = (int) ta.getDimension(1, 0);
        ta.recycle();
        // Spreads the leftover width evenly over the four gaps between five stars. For example,
        // width 500 and star 80 give (500-400)/4 = 25.
        starSpacing = (size - 5 * starSize) / 4;
        createStars();
    }

    public int getSelectedStarCount() {
        return selectedStarCount;
    }

    public void setOnStarClickListener(OnStarClickListener onStarClickListener) {
        this.onStarClickListener = onStarClickListener;
    }

    public void setSelectedStarCount(int selectedStarCount) {
        if (selectedStarCount > 5)
            selectedStarCount = 5;

        if (selectedStarCount < 0)
            selectedStarCount = 0;

        this.selectedStarCount = selectedStarCount;
        for (int i = 0; i < 5; i++) {
            // Relies on the stars being the first five children. Star i is selected when i <
            // count, so a count of 3 selects indices 0 to 2.
            getChildAt(i).setSelected(i < selectedStarCount);
        }
    }

    public interface OnStarClickListener {
        public void onStarClick(StarBar starBar, int position, View starView);
    }

    private class StarClickListener implements OnClickListener {
        @Override
        public void onClick(View starView) {
            if (null != onStarClickListener) {
                // The position is the 0-based child index, which for a star ranges from 0 to 4.
                int position = indexOfChild(starView);
                onStarClickListener.onStarClick(StarBar.this, position, starView);
            }
        }
    }
}
