/*
 * A horizontal title-and-input row: a one-line title on the left and a single-line field that
 * takes the remaining width. XML attributes set the title, the hint, a shared text color and
 * whether the field can be edited. setTitle fills in a hint from the title when no hint came from
 * those attributes. Callers read and write the field's text, add text watchers, and can align
 * several rows by reading and setting the title width.
 */
package com.velvelin.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.velvelin.R;

public class InputTextLayout extends LinearLayout {
    private final Resources resources;
    private Context context;
    private BaseTextView titleView;
    private BaseEditText contentEditText;
    private CharSequence title;
    /**
     * Holds only the value read from XML; setHint changes the field but not this field.
     */
    private CharSequence hint;

    public InputTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        resources = this.context.getResources();
        initView(attrs);
    }

    private void initTitleView() {
        titleView = new BaseTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.x38));
        titleView.setTextColor(resources.getColor(R.color.black_343c60));
        titleView.setMaxLines(1);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, layoutParams);
    }

    private void initView(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);

        //title
        initTitleView();

        initContentView();

        if(attrs != null){
            // The indices passed to the getters are positions in the InputTextLayout styleable
            // array and must match its declared order.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InputTextLayout);
            title = a.getText(3);
            hint = a.getText(0);

            ColorStateList textColor = a.getColorStateList(2);
            // A color given in XML replaces the default color on both the title and the field.
            if(textColor != null) {
                titleView.setTextColor(textColor);
                contentEditText.setTextColor(textColor);
            }

            boolean isEditable = a.getBoolean(1, true);
            if(!isEditable){
                contentEditText.setEditable(false);
            }

            // setTitle runs before setHint, so a hint given in XML replaces any hint that setTitle
            // derived.
            setTitle(title);
            setHint(hint);

            a.recycle();
        }
    }

    private void initContentView() {
        contentEditText = new BaseEditText(context);
        contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.x38));
        contentEditText.setTextColor(resources.getColor(R.color.black_343c60));
        contentEditText.setBackground(null);
        contentEditText.setSingleLine();
        contentEditText.setHintTextColor(resources.getColor(R.color.gray_8a96a5));
        int padding = resources.getDimensionPixelSize(R.dimen.x60);
        contentEditText.setPadding(padding,0,0,0);
        // Width 0 with weight 1 lets the field fill whatever width the title leaves.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        addView(contentEditText, layoutParams);
    }

    public BaseEditText getContentEt() {
        return contentEditText;
    }

    public String getContentText() {
        // Trims leading and trailing whitespace, so input made only of spaces returns an empty
        // string.
        return contentEditText.getText().toString().trim();
    }

    public int getTitleViewWidth() {
        // Returns 0 until the row has been laid out.
        return titleView.getWidth();
    }

    public void setContentText(String content) {
        contentEditText.setText(content);

    }

    public void setHint(CharSequence hint) {
        contentEditText.setHint(hint);
    }

    public void setOnTextChangeListener(TextWatcher watcher) {
        contentEditText.addTextChangedListener(watcher);
    }

    public void setTextSizeRes(int dimenRes){
        titleView.setTextSizeRes(dimenRes);
        contentEditText.setTextSizeRes(dimenRes);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        this.title = title;

        // Only when the XML hint is null or empty, the title is appended to a fixed prompt and
        // used as the hint, so a title "Name" gives the prompt followed by "Name".
        if(TextUtils.isEmpty(hint)){
            contentEditText.setHint("请输入"+title);
        }
    }

    public void setTitleViewWidth(int width) {
        // Reuses the params set in initTitleView; the cast holds because the title view was added
        // to this LinearLayout.
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.width = width;
        titleView.setLayoutParams(params);
    }
}
