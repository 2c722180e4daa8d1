/*
 * A shop info row with a gray title followed by a colon, then a single-line, borderless field that
 * fills the rest of the width. XML attributes set the title and can mark the field as not
 * editable; the field then takes clicks instead of focus, so a listener set through
 * setContentClickListener can react to taps. Callers read and set the text, add text watchers, or
 * turn editing off later with disableEdit.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.velvelin.R;

public class ShopInfoInputItemLayout extends LinearLayout {
    private Context context;
    private Resources resources;
    private BaseTextView titleView;
    private BaseEditText contentEditText;
    private CharSequence title;

    public ShopInfoInputItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        resources = this.context.getResources();
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);

        initTitleView();

        initContentView();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShopInfoInputItemLayout);
            title = typedArray.getText(1);
            // Defaults to editable when the attribute is absent; the indices follow the
            // ShopInfoInputItemLayout styleable order.
            boolean editable = typedArray.getBoolean(0, true);

            if (!editable) {

                // Not focusable means no cursor or keyboard, while clickable keeps taps going to
                // the listener from setContentClickListener; disableEdit instead uses the field's
                // own setEditable.
                contentEditText.setFocusable(false);
                contentEditText.setClickable(true);
            }

            setTitle(title);

            typedArray.recycle();
        }
    }

    private void initTitleView() {
        titleView = new BaseTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x40));
        titleView.setTextColor(resources.getColor(R.color.gray_8a96a5));
        titleView.setMaxLines(1);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) resources.getDimension(R.dimen.x30);
        addView(titleView, layoutParams);
    }

    private void initContentView() {
        contentEditText = new BaseEditText(context);
        contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x40));
        contentEditText.setTextColor(resources.getColor(R.color.black));
        contentEditText.setBackground(null);
        contentEditText.setSingleLine();
        contentEditText.setHintTextColor(resources.getColor(R.color.gray_8a96a5));
        int top = (int) resources.getDimension(R.dimen.x20);
        int right = (int) resources.getDimension(R.dimen.x30);
        // The arguments run left, top, right, bottom, so left, top and bottom take x20 and right
        // takes x30.
        contentEditText.setPadding(top,top,right,top);
        // Zero width with weight 1 lets the field take the width left after the title.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        addView(contentEditText, layoutParams);
    }

    public void disableEdit() {
        contentEditText.setEditable(false);
    }

    public BaseEditText getContentEt() {
        return contentEditText;
    }

    public String getContentText() {
        // Returns the text as typed, without trimming.
        return contentEditText.getText().toString();
    }

    public void setContentClickListener(View.OnClickListener onClickListener) {
        contentEditText.setOnClickListener(onClickListener);
    }

    public void setContentText(String content) {
        contentEditText.setText(content);
    }

    public void setOnTextChangeListener(TextWatcher watcher) {
        // Watchers accumulate; each call adds another one.
        contentEditText.addTextChangedListener(watcher);
    }

    public void setTitle(CharSequence title) {
        // Appends a full-width colon to the displayed title but stores the title without it.
        titleView.setText(title+"：");
        this.title = title;
    }
}
