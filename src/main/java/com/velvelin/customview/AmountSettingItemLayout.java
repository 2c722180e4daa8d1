/*
 * Builds a horizontal row in code with a title text, a currency unit text and a digits-only,
 * single-line input field, in that order. The constructor adds the children first and then copies
 * the XML title attribute into the title view. Callers prefill the field with setContentText and
 * read it back with getAmount, which turns blank input into "0".
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velvelin.R;

/**
 * 设置充值金额的通用布局
 * 成员表： titleTv: 第一个Tv，设置标题
 * unitTv: 单位
 * amountEt: 内容区域
 */
public class AmountSettingItemLayout extends LinearLayout {
    private BaseTextView titleTv;
    private BaseTextView unitTv;
    private BaseEditText amountEt;

    private Context context;
    private Resources resources;

    public AmountSettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The init helpers read context and resources, so both must be assigned before initViews
        // runs.
        this.resources = context.getResources();
        // initViews must come before parseAttributes, because parseAttributes writes into titleTv,
        // which is null until initTitleText creates it.
        initViews();
        parseAttributes(attrs);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);

        // In a horizontal LinearLayout the order of addView calls is the left-to-right order, so
        // this fixes the row as title, unit, amount field.
        initTitleText();
        initUnitText();
        initAmountEdit();
    }

    /**
     * 解析属性
     * @param attrs xml属性集合
     */
    private void parseAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountSettingItemLayout);
            // Index 0 is the first attribute of the AmountSettingItemLayout styleable. When the
            // attribute is absent, getText returns null and the title shows no text.
            CharSequence title = typedArray.getText(0);
            titleTv.setText(title);
            // The TypedArray is recycled only after the last read, because it must not be used
            // after recycle.
            typedArray.recycle();
        }
    }

    private void initAmountEdit() {
        amountEt = new BaseEditText(context);
        amountEt.setTextSizeRes(R.dimen.x44);
        amountEt.setTextColorRes(R.color.black_343c60);
        // A null background removes the default EditText underline, so the field sits flush in the
        // row.
        amountEt.setBackground(null);
        amountEt.setSingleLine();
        amountEt.setNumberInputType();

        int leftLeftMargin = resources.getDimensionPixelSize(R.dimen.x10);
        int rightMargin = resources.getDimensionPixelSize(R.dimen.x40);

        // A width of 0 with weight 1 gives the field all the width left over after the title and
        // unit have been measured.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        lp.leftMargin = leftLeftMargin;
        lp.rightMargin = rightMargin;

        addView(amountEt, lp);
    }

    private void initUnitText() {
        unitTv = new BaseTextView(context);
        unitTv.setTextSizeRes(R.dimen.x44);
        unitTv.setTextColorRes(R.color.black_343c60);
        unitTv.setText(R.string.rmb);

        int margin = resources.getDimensionPixelSize(R.dimen.x40);
        int leftMargin = resources.getDimensionPixelSize(R.dimen.x60);

        LayoutParams linearParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top and bottom margins of x40 on the title and unit views are what give the row its
        // vertical spacing. The unit's left margin of x60 separates it from the title.
        linearParam.setMargins(leftMargin, margin, 0, margin);

        addView(unitTv, linearParam);
    }

    private void initTitleText() {
        titleTv = new BaseTextView(context);
        titleTv.setTextSizeRes(R.dimen.x44);
        titleTv.setTextColorRes(R.color.black_343c60);

        int margin = resources.getDimensionPixelSize(R.dimen.x40);
        LayoutParams linearParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearParam.setMargins(margin, margin, 0, margin);

        addView(titleTv, linearParam);
    }

    /**
     * The text is trimmed first, so input that is empty or only whitespace becomes "0". For
     * example, "   " gives "0" and " 25 " gives "25". Any other text is returned exactly as
     * trimmed.
     */
    public String getAmount() {
        String str = amountEt.getTrimText();
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public void setContentText(String str) {
        amountEt.setText(str);
    }
}
