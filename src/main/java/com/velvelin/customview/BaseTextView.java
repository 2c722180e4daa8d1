/*
 * Wraps TextView with no extra font padding, an optional fake-bold style and a free tag string,
 * plus helpers that set color and size from resource ids. Only instances inflated from XML read
 * the fake-bold attribute. Views built in code get bold only by calling setFakeBoldText.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.velvelin.R;

/**
 * 通用TextView，规定一般使用的属性，包括粗体字、标签等
 * - FakeBold：是否粗体
 * - TagText: 标签文字
 */
public class BaseTextView extends AppCompatTextView {
    /**
     * A free string kept for callers through setTagText and getTagText. It has no effect on
     * drawing.
     */
    private String tagText;

    public BaseTextView(Context context) {
        super(context);
        initView();
        setIncludeFontPadding(false);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        parseAttributes(attrs);
        setIncludeFontPadding(false);
    }

    private void initView() {

    }

    private void parseAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseTextView);
            // Index 0 of the BaseTextView styleable; it defaults to false when the attribute is
            // not set.
            boolean isFakeBold = typedArray.getBoolean(0, false);
            setFakeBoldText(isFakeBold);
            typedArray.recycle();
        }
    }

    public String getTagText() {
        return tagText;
    }

    public String getTrimText() {
        return getText().toString().trim();
    }

    public void setFakeBoldText(boolean fakeBold) {
        // The flag is set on the view's Paint, so it applies to all text this view draws.
        getPaint().setFakeBoldText(fakeBold);
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTextColorRes(int colorResId) {
        setTextColor(getResources().getColorStateList(colorResId));
    }

    public void setTextSizeRes(int id) {
        // The dimension is applied as raw pixels, the same way as in BaseEditText.setTextSizeRes.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
    }

}
