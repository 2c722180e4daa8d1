/*
 * A login form row with a fixed title and a single-line, borderless input field that fills the
 * rest of the width. XML attributes give the title, the hint and whether the field is editable.
 * After inflation, callers can switch the field to password masking or numeric input, attach text
 * watchers, and read or set its text.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velvelin.R;

public class LoginInputLayout extends LinearLayout {
    private final Resources resources;
    private Context context;
    private BaseTextView titleView;
    private BaseEditText inputEditText;

    public LoginInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        resources = this.context.getResources();

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        //vertical
        setGravity(Gravity.CENTER_VERTICAL);

        //title
        initTitleView();

        //input
        initInputView();

        if (attrs != null) {
            // The indices are positions in the LoginInputLayout styleable array, so they must
            // follow its declared order.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoginInputLayout);
            CharSequence title = typedArray.getText(2);
            CharSequence hint = typedArray.getText(0);
            // Defaults to editable when the attribute is absent.
            boolean editable = typedArray.getBoolean(1, true);
            titleView.setText(title);
            inputEditText.setHint(hint);

            if (!editable) {
                inputEditText.setEditable(false);
            }

            typedArray.recycle();
        }


    }

    private void initTitleView() {
        titleView = new BaseTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x45));
        titleView.setTextColorRes(R.color.black_343c60);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, titleLp);
    }

    private void initInputView() {
        inputEditText = new BaseEditText(context);
        inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x45));
        inputEditText.setPadding(0, 0, 0, 0);
        inputEditText.setBackground(null);
        inputEditText.setTextColorRes(R.color.black_343c60);
        inputEditText.setHintTextColorRes(R.color.gray_8a96a5);
        inputEditText.setSingleLine();
        // Zero width with weight 1 gives the field all the width left after the title; the x30
        // left margin separates the two.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        int left = (int) resources.getDimension(R.dimen.x30);
        layoutParams.setMargins(left,0,0,0);
        addView(inputEditText, layoutParams);
    }

    public void setPasswordMode() {
        // Masks only the shown characters; getInputText still returns the plain text.
        inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setNumberInputType() {
        inputEditText.setNumberInputType();
    }

    public String getInputText() {
        // Returns the text untrimmed, so spaces typed into a password are kept.
        return inputEditText.getText().toString();
    }

    public BaseTextView getTitleTv() {
        return titleView;
    }

    public void setContentText(String contentText){
        // Has the same effect as setInputText; both replace the field's text and fire any attached
        // text watchers.
        inputEditText.setText(contentText);
    }

    public void setInputText(String inputText) {
        inputEditText.setText(inputText);
    }

    public void setTextChangedListener(TextWatcher watcher) {
        // Watchers are added, not replaced, so calling this twice keeps both.
        inputEditText.addTextChangedListener(watcher);
    }
}
