/*
 * Toolbar built in a FrameLayout from a centred title, a left icon, and optionally a right text or
 * right icon added later by callers. The constructor reads the title text, colour and a back flag
 * from XML, then adds the title and the left icon. When the flag is set, applyBackStyle turns the
 * title black, makes the icon a left-pointing arrow and wires it to finish the hosting Activity.
 * hideRightText and showRightText need setRightText to have run first, while setRightListener does
 * nothing before that.
 */
package com.velvelin.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvelin.R;

public class TitleLayout extends FrameLayout {

    private BaseTextView titleTv;
    private BaseTextView rightTv;
    private ImageView rightIv;
    private ImageView leftIv;

    private Context context;
    private int titleColor;
    private CharSequence titleText;
    private boolean backEnabled;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TitleLayout);

            titleText=ta.getText(1);
            // White is the default when the attribute is missing. titleColor is also used later
            // for the right text.
            titleColor = ta.getColor(0, Color.WHITE);
            backEnabled=ta.getBoolean(2,false);
            ta.recycle();
        }
       // Also runs when attrs is null; the title is then null and titleColor keeps its field
       // default of 0.
       addTitle(titleText, titleColor);
       initLeftIcon();
        // applyBackStyle must follow addTitle and initLeftIcon because it writes to titleTv and
        // leftIv.
        if(backEnabled){
            applyBackStyle();
        }

    }

    private void initLeftIcon() {
        leftIv = new ImageView(context);
        Resources resources=context.getResources();
        int leftIv_param_wh = resources.getDimensionPixelSize(R.dimen.x100);
        LayoutParams leftIv_param = new FrameLayout.LayoutParams(leftIv_param_wh, leftIv_param_wh);
        leftIv_param.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        leftIv.setImageResource(R.mipmap.left_white);
        int padding = resources.getDimensionPixelSize(R.dimen.x20);
        leftIv.setPadding(padding, padding, padding, padding);
        addView(leftIv, leftIv_param);
    }

    private void initRightText() {
        // The null check stops repeated setRightText calls from adding more text views.
        if (null == rightTv) {
            rightTv = new BaseTextView(context);
            int defulat_padding = context.getResources().getDimensionPixelSize(R.dimen.x20);
            rightTv.setPadding(defulat_padding, 0, defulat_padding, 0);
            Resources resources=context.getResources();
            // Takes titleColor at creation time, so after applyBackStyle the right text is black
            // rather than the XML colour. Later changes to titleColor do not reach an existing
            // right text.
            rightTv.setTextColor(titleColor);
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x35));
            LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            addView(rightTv, param);
        }
    }

    public void setBackClickListener() {
        leftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing only happens when the view was built with an Activity context; with
                // any other context the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Each call adds a new ImageView and repoints rightIv, while any earlier right icon stays in
     * the layout.
     */
    public void addRightIcon(int srcRes, OnClickListener onClickListener) {
        rightIv = new ImageView(context);
        Resources resources=context.getResources();
        int ri_param_wh = resources.getDimensionPixelSize(R.dimen.x100);
        LayoutParams ri_param = new FrameLayout.LayoutParams(ri_param_wh, ri_param_wh);
        ri_param.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        rightIv.setImageResource(srcRes);
        int padding = resources.getDimensionPixelSize(R.dimen.x20);
        rightIv.setPadding(padding, padding, padding, padding);
        addView(rightIv, ri_param);
        rightIv.setOnClickListener(onClickListener);
    }

    /**
     * Each call adds another title view, and titleTv then refers to the newest one.
     */
    public void addTitle(CharSequence title, int titleColor) {
        titleTv = new BaseTextView(context);
        titleTv.setText(title);
        Resources resources=context.getResources();
        titleTv.setTextColor(titleColor);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x48));
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        int margin = resources.getDimensionPixelSize(R.dimen.x30);
        // Centred on both axes; the x30 top and bottom margins add to the bar's height when it
        // wraps its content.
        titleParams.topMargin = titleParams.bottomMargin = margin;
        addView(titleTv, titleParams);
    }

    public void flipLeftIcon() {
        leftIv.setImageResource(R.mipmap.right_gray);
        // Rotating the right-pointing grey arrow by 180 degrees makes it point left.
        leftIv.setRotation(180);
    }

    public void applyBackStyle() {
        titleColor = getResources().getColor(R.color.black_343c60);
        titleTv.setTextColor(titleColor);
        flipLeftIcon();
        setBackIvVisibility(View.VISIBLE);
        setBackClickListener();
    }

    public void hideRightText() {
        rightTv.setVisibility(View.GONE);
    }

    public void showRightText() {
        rightTv.setVisibility(View.VISIBLE);
    }

    public ImageView getLeftIv() {
        return leftIv;
    }
    public BaseTextView getRightTv(){
        return rightTv;
    }

    public void setBackIvVisibility(int visibility) {
        leftIv.setVisibility(visibility);
    }

    public void setLeftIcon(int resId) {
        leftIv.setImageResource(resId);
    }
    public void setRightListener(OnClickListener onClickListener){
        if(null!=rightTv){
            rightTv.setOnClickListener(onClickListener);
        }
    }

    public void setRightText(String text) {
        initRightText();
        rightTv.setText(text);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }
}
