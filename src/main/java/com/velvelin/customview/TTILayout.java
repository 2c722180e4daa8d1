/*
 * Form row made of a title, a weighted content text and a trailing right arrow, built in code and
 * then adjusted by XML attributes. readAttributes runs after initViews because it writes into
 * those views; reversing the order would dereference null fields. The content shows a grey hint
 * until setContent fills it, and its text or hint is read back through getContentText or
 * getHintText.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;

public class TTILayout extends LinearLayout {

    private Context context;
    private Resources resources;
    private BaseTextView titleView;
    private BaseTextView contentView;
    private ImageView arrowIcon;

    public TTILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
        initViews();
        readAttributes(attrs);
    }

    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        initTitle();
        initContent();
        initArrow();
    }

    private void readAttributes(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TTILayout);
            // Attributes are read by raw index: 4 is the title, 2 the colour, 3 the text size, 0
            // the hint and 1 the hide-arrow flag.
            CharSequence title = ta.getText(4);
            titleView.setText(title);

            ColorStateList titleColor = ta.getColorStateList(2);
            // A colour attribute recolours both title and content; without it the black defaults
            // from initTitle and initContent stay.
            if (null != titleColor) {
                titleView.setTextColor(titleColor);
                contentView.setTextColor(titleColor);
            }

            // -1 marks an absent size; otherwise the same pixel size goes to both texts.
            int textSize = ta.getDimensionPixelSize(3, -1);
            if (-1 != textSize) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            CharSequence hint = ta.getText(0);
            contentView.setHint(hint);
            
            boolean hideArrow=ta.getBoolean(1,false);
            if(hideArrow){
                arrowIcon.setVisibility(View.GONE);
            }

            // A colour value of 0, which is fully transparent, is treated here as unset and leaves
            // the content colour alone.
            int colorStateList = ta.getColor(2, 0);
            if (0 != colorStateList) {
                contentView.setTextColor(colorStateList);
            }

            ta.recycle();
        }
    }

    private void initTitle() {
        titleView=new BaseTextView(context);
        int titleSize = resources.getDimensionPixelSize(R.dimen.x44);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setTextColor(resources.getColor(R.color.black_343c60));

        LayoutParams params=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(titleView, params);
    }

    private void initContent() {
        contentView = new BaseTextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x44));
        contentView.setTextColor(resources.getColor(R.color.black_343c60));
        contentView.setHintTextColor(resources.getColor(R.color.gray_8a96a5));
        // Zero width with weight 1.0 lets the content fill the gap between title and arrow,
        // keeping the x60 margin on its left and the x40 margin on its right.
        LayoutParams contentViewParam = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        contentViewParam.leftMargin = resources.getDimensionPixelSize(R.dimen.x60);
        contentViewParam.rightMargin = resources.getDimensionPixelSize(R.dimen.x40);
        addView(contentView, contentViewParam);
    }

    private void initArrow() {
        arrowIcon = new ImageView(context);
        int arrowIconWidth = resources.getDimensionPixelSize(R.dimen.x38);
        LayoutParams iconParam = new LayoutParams(arrowIconWidth, arrowIconWidth);
        arrowIcon.setImageResource(R.mipmap.right_gray);
        addView(arrowIcon, iconParam);
    }


    public String getContentText() {
        return contentView.getText().toString();
    }

    public String getHintText() {
        // Returns an empty string instead of null when no hint is set.
        return contentView.getHint() == null ? "" : contentView.getHint().toString();
    }

    public BaseTextView getTitleTv() {
        return titleView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
