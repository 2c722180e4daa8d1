/*
 * Checkbox-style row: a weighted grey label followed by a padded icon that shows a green checkbox
 * selector by default. Both views are created before readAttributes, so the XML text and an
 * optional icon resource can be applied to them.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;

public class TiLayout extends LinearLayout {
    private ImageView iconView;
    private BaseTextView textView;

    public TiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void initIcon() {
        iconView = new ImageView(getContext());
        int iconSize = getContext().getResources().getDimensionPixelSize(R.dimen.x60);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.x10);

        LinearLayout.LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        // The icon's left margin equals its own x60 size, leaving one icon-width gap after the
        // label.
        layoutParams.leftMargin = iconSize;
        iconView.setLayoutParams(layoutParams);
        // The x10 padding on every side shrinks the drawn image inside the fixed x60 square.
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setImageResource(R.drawable.selector_checkbox_green);
        addView(iconView);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        initText();
        initIcon();
        readAttributes(attrs);
    }

    private void initText() {
        textView = new BaseTextView(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        textView.setLayoutParams(params);
        textView.setTextSizeRes(R.dimen.x38);
        textView.setTextColorRes(R.color.gray_8a96a5);
        addView(textView);
    }

    private void readAttributes(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TiLayout);

            String text = ta.getString(0);
            textView.setText(text);

            int iconRes = ta.getResourceId(1, 0);
            // A resource id of 0 means the attribute is absent, so the default selector is kept.
            if (0 != iconRes) {
                iconView.setImageResource(iconRes);
            }

            ta.recycle();
        }
    }
}
