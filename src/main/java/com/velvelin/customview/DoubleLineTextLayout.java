/*
 * Stacks a large, yellow, single-line content text above a smaller black title, with both centered
 * in a vertical layout. The constructor calls parseAttributes, which sets orientation and padding,
 * creates both children and then fills the title from XML. After construction, callers change the
 * texts through setContent and setTitle, or restyle the content view through getContentTv.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velvelin.R;

/**
 * 双行文字的通用布局：上方为内容，下方为标题
 */
public class DoubleLineTextLayout extends LinearLayout {
    private BaseTextView contentTv;
    private BaseTextView titleTv;

    private Context context;
    private Resources resources;

    public DoubleLineTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
        // parseAttributes also creates the child views, so contentTv and titleTv are null until it
        // returns.
        parseAttributes(attrs);
    }

    private void initTitle() {
        titleTv = new BaseTextView(context);
        titleTv.setSingleLine();
        titleTv.setTextColorRes(R.color.black);
        titleTv.setTextSizeRes(R.dimen.x38);
        titleTv.setGravity(Gravity.CENTER);

        int topMargin = resources.getDimensionPixelSize(R.dimen.x30);
        // The gap is top padding inside the title view, not a margin, so it counts toward the
        // title's own height and background.
        titleTv.setPadding(0, topMargin, 0, 0);

        addView(titleTv);
    }

    /**
     * 解析属性
     * @param attrs xml属性集合
     */
    private void parseAttributes(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int padding = resources.getDimensionPixelSize(R.dimen.x30);
        setPadding(0, padding, 0, padding);

        // Content is added first, so in vertical order it appears above the title.
        initContent();
        initTitle();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DoubleLineTextLayout);
            // Index 0 of the DoubleLineTextLayout styleable. When it is absent, the title is set
            // to null and shows nothing.
            CharSequence title = typedArray.getText(0);
            titleTv.setText(title);
            typedArray.recycle();
        }
    }

    private void initContent() {
        contentTv = new BaseTextView(context);
        contentTv.setTextSizeRes(R.dimen.x48);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setTextColorRes(R.color.yellow_f6ac19);
        contentTv.setSingleLine();
        addView(contentTv);
    }

    public BaseTextView getContentTv() {
        return contentTv;
    }

    public void setContent(CharSequence text) {
        contentTv.setText(text);
    }

    public void setTitle(CharSequence text) {
        titleTv.setText(text);
    }
}
