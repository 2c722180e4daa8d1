/*
 * White spacer view whose height is set to the status bar height, both whenever layout params are
 * assigned and on demand through applyStatusBarHeight or setStatusBarHeight.
 */
package com.velvelin.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velvelin.R;
import com.velvelin.util.StatusBarUtils;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
    }

    /**
     * 设置状态栏的高度
     *
     * @param context 用于获取状态栏高度的上下文
     */
    public void applyStatusBarHeight(Context context) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        setStatusBarHeight(statusBarHeight);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // Replaces whatever height the caller or inflater supplied with StatusBarUtils' value.
        params.height = statusBarHeight;
        super.setLayoutParams(params);
    }

    public void setStatusBarHeight(int statusBarHeight) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            // super is called directly so the override above does not swap statusBarHeight for the
            // looked-up height.
            layoutParams = new ViewGroup.LayoutParams(0, statusBarHeight);
            super.setLayoutParams(layoutParams);
        }
        layoutParams.height = statusBarHeight;
        // requestLayout is needed because the height is changed in place on the existing params
        // object.
        requestLayout();
    }
}
