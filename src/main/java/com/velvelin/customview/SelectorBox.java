/*
 * A tappable row with a check box image placed before a text label. Tapping anywhere on the row
 * flips the row's selected state, and the row passes that state to its children, so the selector
 * drawable on the box shows checked or unchecked. XML attributes can replace the box image and set
 * the label text.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;

/**
 * 文字前带框的选择
 */

public class SelectorBox extends LinearLayout {
    private BaseTextView textView;
    private ImageView checkBox;
    private Context context;
    private final Resources resources;

    public SelectorBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        resources = this.context.getResources();

        init(attrs);
    }

    private void createTextView() {
        textView = new BaseTextView(context);
        textView.setTextSizeRes(R.dimen.x38);
        textView.setTextColorRes(R.color.black_343c60);
        addView(textView);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        // The box is created before the label, so it sits on the left in this horizontal row.
        createCheckBox();
        createTextView();
        initAttrs(attrs);
        setOnClickListener(new ToggleClickListener());
    }

    private class ToggleClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // v is this row; each tap inverts its selected state, so two taps return it to
            // unselected.
            v.setSelected(!v.isSelected());
        }
    }

    private void createCheckBox() {
        checkBox = new ImageView(context);
        checkBox.setImageResource(R.drawable.selector_checkbox_green);
        int boxSize = resources.getDimensionPixelSize(R.dimen.x38);
        int margin = resources.getDimensionPixelSize(R.dimen.x10);
        LayoutParams layoutParams = new LayoutParams(boxSize, boxSize);
        // Right margin only, which spaces the box from the label.
        layoutParams.setMargins(0,0,margin,0);
        checkBox.setLayoutParams(layoutParams);
        addView(checkBox);
    }

    private void initAttrs(AttributeSet attrs) {
        if(attrs!= null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SelectorBox);

            // 0 means the attribute is absent, so the default selector stays.
            int iconResId = ta.getResourceId(0, 0);
            if (iconResId != 0) {
                checkBox.setImageResource(iconResId);
            }
            CharSequence text = ta.getText(1);
            textView.setText(text);
            ta.recycle();
        }
    }

    /**
     * The argument is a dimension resource id applied to both the width and the height of the box;
     * requestLayout is needed because the params are changed in place.
     */
    public void setBoxSizeRes(int textSizeRes) {
        int boxSize = getResources().getDimensionPixelSize(textSizeRes);
        ViewGroup.LayoutParams layoutParams = checkBox.getLayoutParams();
        layoutParams.width = boxSize;
        layoutParams.height = boxSize;
        checkBox.requestLayout();
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
