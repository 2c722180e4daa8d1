/*
 * A settings row made of five children: an icon, a title, a right-aligned value that stretches
 * across the free width, a remarks text that starts hidden, and a gray arrow. The constructor
 * builds all of them in initViews before parseAttributes applies the XML title and icon, because
 * parseAttributes writes into those views. setMessage changes the value text, and setRemarks fills
 * in the remarks text and shows it.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvelin.R;

/**
 * 带图标、标题、内容和箭头的布局
 * 成员表： titleTv: 第一个Tv，设置标题
 * valueTv: 内容区域
 * iconIv: 图标
 */
public class ITTILayout extends LinearLayout {
    private BaseTextView titleTv;
    private BaseTextView valueTv;
    private BaseTextView remarksTv;
    private ImageView iconIv;
    private ImageView arrowIv;

    private Context context;
    private Resources resources;

    public ITTILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = context.getResources();
        initViews();
        parseAttributes(attrs);
    }

    /**
     * 初始化views
     */
    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);

        int padding = resources.getDimensionPixelSize(R.dimen.x40);
        // Only vertical padding is set here; the margins of the first and last children give the
        // left and right insets.
        setPadding(0, padding, 0, padding);

        // The order of these calls is the left-to-right order of the row.
        initIcon();
        initTitle();
        initValue();
        initRemarks();
        initArrow();
    }

    /**
     * 解析属性
     * @param attrs xml属性集合
     */
    private void parseAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ITTILayout);
            // In the ITTILayout styleable the title is at index 1 and the icon at index 0.
            CharSequence title = typedArray.getText(1);
            titleTv.setText(title);

            // -1 marks a missing icon attribute, which leaves the icon without an image.
            int resId = typedArray.getResourceId(0, -1);
            if (resId != -1) {
                iconIv.setImageResource(resId);
            }

            typedArray.recycle();
        }
    }

    /**
     * 初始化图标view
     */
    private void initIcon() {
        iconIv = new ImageView(context);
        int size = resources.getDimensionPixelSize(R.dimen.x60);
        LayoutParams lp1 = new LayoutParams(size, size);
        lp1.leftMargin = resources.getDimensionPixelSize(R.dimen.x40);

        addView(iconIv, lp1);
    }

    /**
     * 初始化标题view
     */
    private void initTitle() {
        titleTv = new BaseTextView(context);
        // The size is set in raw pixels here, the same result BaseTextView.setTextSizeRes would
        // give.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x44));
        titleTv.setTextColor(resources.getColor(R.color.black_343c60));

        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = resources.getDimensionPixelSize(R.dimen.x14);

        addView(titleTv, lp1);
    }

    /**
     * 初始化内容view
     */
    private void initValue() {
        valueTv = new BaseTextView(context);
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x44));
        valueTv.setTextColor(resources.getColor(R.color.gray_8a96a5));
        valueTv.setGravity(Gravity.RIGHT);

        // A width of 0 with weight 1 lets the value take all the width the other children leave
        // over, and right gravity keeps its text next to the remarks or the arrow.
        LayoutParams lp1 = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        lp1.leftMargin = resources.getDimensionPixelSize(R.dimen.x32);
        lp1.rightMargin = resources.getDimensionPixelSize(R.dimen.x40);

        addView(valueTv, lp1);
    }

    /**
     * 初始化备注view
     */
    private void initRemarks() {
        remarksTv = new BaseTextView(context);
        remarksTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x44));
        remarksTv.setTextColor(resources.getColor(R.color.black_343c60));

        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = resources.getDimensionPixelSize(R.dimen.x32);
        // GONE takes up no space, so until setRemarks runs the value reaches the arrow. Once
        // remarks are shown, their width comes out of the value's share.
        remarksTv.setVisibility(GONE);
        addView(remarksTv, lp1);
    }

    /**
     * 初始化箭头view
     */
    private void initArrow() {
        arrowIv = new ImageView(context);
        int size = resources.getDimensionPixelSize(R.dimen.x38);

        LayoutParams lp = new LayoutParams(size, size);
        // This right margin is the row's right inset.
        lp.rightMargin = resources.getDimensionPixelSize(R.dimen.x40);
        arrowIv.setImageResource(R.mipmap.right_gray);
        addView(arrowIv, lp);
    }

    /**
     * 设置内容文字
     * @param text 内容文字
     */
    public void setMessage(String text) {
        // Only the value text changes here; the remarks visibility stays as it was.
        valueTv.setText(text);
    }

    /**
     * 设置备注文字
     * @param text 备注文字
     */
    public void setRemarks(String text) {
        // Sets the text and makes the remarks view visible, since it is GONE from creation.
        remarksTv.setText(text);
        remarksTv.setVisibility(VISIBLE);
    }
}
