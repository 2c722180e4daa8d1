/*
 * Builds a vertically stacked, centered hint with an image above a line of text. LoadLayout uses
 * one of these for each of its state screens. Both children are created in the constructor, so the
 * getters and setters can be called right after construction.
 */
package com.velvelin.customview.loadlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

/**
 * 具体显示提示的View
 */

public class LoadHintView extends LinearLayout {

    /**
     * Created in initImage, which runs before initText, so the image always sits above the text in
     * the vertical stack.
     */
    private ImageView hintIv;
    private BaseTextView hintTv;

    private Context context;

    public LoadHintView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // 竖直方向的线性布局
        setOrientation(LinearLayout.VERTICAL);
        // 居中显示
        setGravity(Gravity.CENTER);
        initImage();
        initText();
    }

    /**
     * 初始化图片的提示
     */
    private void initImage() {
        hintIv = new ImageView(context);
        // 图片的大小
        int width = getResources().getDimensionPixelSize(R.dimen.x500);
        // Width and height both come from the same dimension resource, so the image box is square
        // whatever the drawable's proportions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        addView(hintIv, lp);
    }

    /**
     * 初始化文本的提示
     */
    private void initText() {
        hintTv = new BaseTextView(context);
        hintTv.setGravity(Gravity.CENTER);
        // 大小
        hintTv.setTextSizeRes(R.dimen.x38);
        // 颜色
        hintTv.setTextColorRes(R.color.black_343c60);
        // -2 is WRAP_CONTENT on both axes, so the text takes only the room it needs and the
        // parent's CENTER gravity positions it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        // 设置margin
        int margin = getResources().getDimensionPixelSize(R.dimen.x60);
        // The top margin separates the text from the view above it, and it still applies when the
        // image is hidden.
        lp.topMargin = margin;
        addView(hintTv, lp);
    }

    /**
     * 拿到提示图片的ImageView
     */
    public ImageView getHintIv() {
        return hintIv;
    }

    /**
     * 拿到提示文本的TextView
     */
    public TextView getHintTv() {
        return hintTv;
    }

    /**
     * 设置ImageView的图片
     */
    public void setImageRes(int imgRes) {
        hintIv.setImageResource(imgRes);
    }

    /**
     * 设置文本提示
     */
    public void setText(CharSequence text) {
        hintTv.setText(text);
    }

}
