/*
 * A bottom navigation button that stacks an icon above a label in a vertical LinearLayout. Each
 * constructor builds the two children with default sizes and then, when attributes are present,
 * applies the icon resource, icon size, text size, title and text color list from XML. setSelected
 * passes the selected state down to the icon and label, so selector drawables and color state
 * lists on them can switch between the normal and the selected look.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;

/**
 * 底部导航按钮
 */

public class NavigationBarButton extends LinearLayout {

    private ImageView iconView;
    private BaseTextView textView;

    public NavigationBarButton(Context context) {
        super(context);
        initAttrs(null);
    }

    public NavigationBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public NavigationBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }


    /**
     * An iconSize of 0 means the x60 default is used; the only call passes 0, and a size from XML
     * is applied later by changing these params.
     */
    private ImageView createIconView(int iconSize) {
        ImageView iconView = new ImageView(getContext());
        Resources res = getResources();

        int iconSized = iconSize==0
                ? (int) res.getDimension(R.dimen.x60)
                : iconSize;

        float margin = res.getDimension(R.dimen.x10);
        LayoutParams ivLp = new LayoutParams(iconSized, iconSized);
        ivLp.gravity = Gravity.CENTER_HORIZONTAL;
        ivLp.topMargin = (int) margin;
        ivLp.bottomMargin = (int) margin;

        iconView.setLayoutParams(ivLp);
        addView(iconView);
        return  iconView;
    }

    private BaseTextView createTextView() {

        Context context = getContext();
        Resources res = getResources();

        // The text size is set in raw pixels, so the dimension is used as is rather than being
        // scaled again as sp.
        float textSize = res.getDimension(R.dimen.x38);
        float margin = res.getDimension(R.dimen.x10);

        BaseTextView textView = new BaseTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.bottomMargin = (int)margin;
        textLp.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(textLp);
        addView(textView);
        return textView;
    }

    private void initAttrs(AttributeSet attrs) {
        // Vertical orientation stacks the label below the icon.
        setOrientation(LinearLayout.VERTICAL);
        iconView = createIconView(0);
        textView = createTextView();

        if(attrs!= null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationBarButton);

            // -1 marks a missing icon attribute and leaves the icon empty.
            int iconResId = ta.getResourceId(1, -1);
            if (iconResId != -1) {
                iconView.setImageResource(iconResId);
            }

            // A size of 0, including an absent attribute, keeps the default; for example a 48px
            // value replaces both the width and the height of the x60 default.
            int iconSize = (int) ta.getDimension(0, 0);
            if(iconSize != 0){
                ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                lp.width = iconSize;
                lp.height = iconSize;
                // The params object is changed in place, so requestLayout is needed for the new
                // size to take effect.
                iconView.requestLayout();
            }

            int textSize = (int) ta.getDimension(3, 0);
            if (textSize != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            CharSequence title = ta.getText(4);
            // Applied even when the attribute is absent, which leaves the label empty.
            textView.setText(title);

            ColorStateList textColor = ta.getColorStateList(2);
            if (textColor!= null) {
                textView.setTextColor(textColor);
            }
            ta.recycle();
        }
    }

    /**
     * Both arguments are dimension resource ids; the icon size is truncated to whole pixels, and
     * the text size is used as pixels.
     */
    public void setSizeRes(int iconSizeDimenRes, int fontSizeDimenRes) {

        Resources res = getContext().getResources();
        int iconSize = (int) res.getDimension(iconSizeDimenRes);
        float textSize = res.getDimension(fontSizeDimenRes);

        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        lp.width = iconSize;
        lp.height = iconSize;

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Requests layout on the button itself, because the icon params were changed in place.
        requestLayout();
    }

    public ImageView getIconIv(){
        return iconView;
    }

    public BaseTextView getTextTv(){
        return textView;
    }

    public void setImageRes(int resId) {
        // 0 is treated as no resource and ignored, so the current icon stays.
        if (resId !=0 ) {
            iconView.setImageResource(resId);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
        textView.setSelected(selected);
    }

    public void setTitleText(String title) {
        textView.setText(title);
    }
}
