/*
 * A centered horizontal row with an icon followed by a title. The constructor calls
 * parseAttributes, which sets orientation and padding, creates both views and then applies the XML
 * icon, a "small" flag and the title. After construction, callers can change the title text and
 * color or get the title view itself.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;

/**
 * 带图标和标题的布局
 * 成员表： titleTv: 第一个Tv，设置标题
 * iconIv: 图标
 */
public class ITLayout extends LinearLayout {
    private BaseTextView titleTv;
    private ImageView iconIv;

    private Context context;
    private Resources resources;

    public ITLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
        parseAttributes(attrs);
    }

    private void initTitle() {
        titleTv = new BaseTextView(context);
        titleTv.setTextSizeRes(R.dimen.x44);
        titleTv.setTextColorRes(R.color.black_343c60);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This left margin is the only gap between the icon and the title.
        lp.leftMargin = resources.getDimensionPixelSize(R.dimen.x20);

        addView(titleTv, lp);
    }

    /**
     * 解析属性
     * @param attrs xml属性集合
     */
    private void parseAttributes(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int padding = resources.getDimensionPixelSize(R.dimen.x40);
        setPadding(0, padding, 0, padding);

        initIcon();
        // The icon is added before the title, so it appears on the left.
        initTitle();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ITLayout);
            // -1 marks a missing attribute; in that case the icon is left without an image.
            int imgResId = typedArray.getResourceId(0, -1);
            if (imgResId != -1) {
                iconIv.setImageResource(imgResId);
            }

            // Small mode removes the vertical padding, shrinks the title to x38 and changes the
            // icon from an x44 to an x38 square. The icon's layout params are edited in place, so
            // requestLayout is needed to apply them.
            boolean isSmall = typedArray.getBoolean(1, false);
            if (isSmall) {
                setPadding(0, 0, 0, 0);
                titleTv.setTextSizeRes(R.dimen.x38);
                LayoutParams lp = (LayoutParams) iconIv.getLayoutParams();
                lp.height = lp.width = resources.getDimensionPixelSize(R.dimen.x38);
                iconIv.requestLayout();
            }

            // Index 2 of the ITLayout styleable. When it is absent this is null, and the title
            // shows no text.
            String title = typedArray.getString(2);
            titleTv.setText(title);

            typedArray.recycle();
        }
    }

    private void initIcon() {
        iconIv = new ImageView(context);
        int size = resources.getDimensionPixelSize(R.dimen.x44);
        LayoutParams lp = new LayoutParams(size, size);
        addView(iconIv, lp);
    }

    public BaseTextView getTitleTv() {
        return titleTv;
    }

    public void setTextColorRes(int colorRes) {
        titleTv.setTextColorRes(colorRes);
    }

    public void setTitle(String str) {
        titleTv.setText(str);
    }
}
