/*
 * Wraps EditText with no extra font padding and adds helpers that take resource ids for color and
 * size. It also offers a digits-only input mode, hint and text reads that are trimmed or never
 * null, and a switch between an editable field and a read-only one that can still be clicked.
 */
package com.velvelin.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 通用输入框
 */
public class BaseEditText extends AppCompatEditText {
    private boolean editable = true;

    public BaseEditText(Context context) {
        super(context);
        //去除字体默认上下边框的padding
        setIncludeFontPadding(false);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public void setNumberInputType() {
        // TYPE_CLASS_NUMBER with no decimal or signed flag asks for plain digits, with no decimal
        // point and no minus sign.
        int flag = InputType.TYPE_CLASS_NUMBER;
        setInputType(flag);
    }

    public String getHintText() {
        CharSequence hint = getHint();
        // A missing hint becomes "" so that callers never receive null.
        return hint == null ? "" : hint.toString();
    }

    public String getTrimText() {
        return getText().toString().trim();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Enabling restores both focus modes and moves focus to the field. Disabling removes focus
        // but stays clickable, so a click listener still fires while typing is blocked.
        if (editable) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        } else {
            setFocusable(false);
            setClickable(true);
            setFocusableInTouchMode(false);
        }
    }

    public void setTextColorRes(int colorResId) {
        setTextColor(getResources().getColorStateList(colorResId));
    }

    public void setHintTextColorRes(int id) {
        setHintTextColor(getResources().getColorStateList(id));
    }

    public void setTextSizeRes(int id) {
        // The dimension is applied as raw pixels, so the text does not scale again by the user's
        // font-scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(id));
    }

}
