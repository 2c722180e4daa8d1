/*
 * Shows the steps of taking a car as a vertical timeline in a centered popup that dims the
 * activity while open. Each addProcessItem call appends a row whose CircleLineView draws the dot
 * and its connecting lines. Adding the first row registers a one-shot global layout listener. Once
 * the rows are laid out, that listener measures the center of the first row's title and aligns
 * every row's line to it. showPopup sets the activity alpha to 0.5 and the dismiss listener sets
 * it back to 1.
 */
package com.velvelin.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.customview.CircleLineView;
import com.velvelin.customview.ShapeUtils;
import com.velvelin.util.ScreenUtils;

/**
 * 取车流程页面
 */
public class TakeCarPopupWindow extends PopupWindow {
    @BindView(R.id.iv_closeTakeCar_takeCarPopupWindow)
    ImageView closeIv;//关闭按钮
    @BindView(R.id.ll_rentCarProcessGroup_takeCarPopupWindow)
    LinearLayout rentCarProcessGroupLl;
    private Activity activity;
    private View contentView;
    private final Resources resources;
    private ProcessLayoutListener layoutListener;
    /**
     * Vertical position of the timeline dot inside a row, taken from the first row's title; it
     * stays 0 until the first layout pass.
     */
    private int centerY;
    private boolean ready;

    /**
     * @param context 在指定context上显
     */
    public TakeCarPopupWindow(Activity context) {
        super(context);
        activity = context;
        resources = activity.getResources();
        initPopup();
    }

    /**
     * 对齐竖线
     *
     * @param center 圆点中心位置
     */
    private void alignProcessLines(int center) {
        // Each child is expected to be an inflated process row. Its line view is stretched to the
        // full row height so the segments meet the neighbouring rows, and every row uses the same
        // center value.
        for (int i = 0; i < rentCarProcessGroupLl.getChildCount(); i++) {
            ViewGroup process = (ViewGroup) rentCarProcessGroupLl.getChildAt(i);
            int height = process.getHeight();
            CircleLineView line = process.findViewById(R.id.clv_rentCarProcessItem);
            line.getLayoutParams().height = height;
            line.requestLayout();
            line.setCenterY(center);
        }
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopup() {
        //设置宽度:x960 高度:y1300
        setWidth((int) resources.getDimension(R.dimen.x960));
        setHeight((int) resources.getDimension(R.dimen.y1300));
        //设置视图
        contentView = View.inflate(activity, R.layout.popup_window_take_car, null);
        ButterKnife.bind(this, contentView);
        ((ViewGroup) rentCarProcessGroupLl.getParent())
                .setBackground(ShapeUtils.createRoundedDrawable(resources.getColor(R.color.white),
                        (int) resources.getDimension(R.dimen.x10)));
        setContentView(contentView);
        //设置背景
        contentView.setBackground(new ColorDrawable(0x00ffffff));
        // The content and the window are both fully transparent, so only the rounded white panel
        // behind the group shows over the dimmed activity.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        //设置点击外部消失
        setOutsideTouchable(true);
        //设置获取焦点
        setFocusable(true);
        setOnDismissListener(new DismissListener());
        layoutListener = new ProcessLayoutListener();
        ready = true;
    }

    /**
     * 移除布局监听器
     */
    public void removeLayoutListener() {
        ready = false;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 在指定View上显示
     *
     * @param targetView
     */
    public void showPopup(View targetView) {
        //背景透明
        ScreenUtils.setBackgroundAlpha(activity, 0.5f);
        LinearLayout.LayoutParams closeParams = (LinearLayout.LayoutParams) closeIv.getLayoutParams();
        int top = closeParams.height + closeParams.topMargin;
        // With CENTER gravity, the y offset moves the popup down by half the close icon's total
        // vertical space; height 60, top margin 20 and bottom margin 10 give (80 + 10) / 2 = 45
        // pixels.
        showAtLocation(targetView, Gravity.CENTER, 0, (top + closeParams.bottomMargin) / 2);
    }

    /**
     * 添加流程页内容项
     *
     * @param title
     * @param content
     * @param time
     */
    public void addProcessItem(String title, String content, String time, boolean topLineVisible, boolean bottomLineVisible, int status) {
        //添加布局侦听
        if (rentCarProcessGroupLl.getChildCount() == 0) {
            // Only the first row registers the listener, so after clearProcessItems empties the
            // group, the next added row registers it again.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows added before the first layout get centerY 0 in setState and are corrected by
        // alignProcessLines; later rows use the measured value directly.
        View process = View.inflate(activity, R.layout.item_rent_car_process, null);
        rentCarProcessGroupLl.addView(process, params);
        ((TextView) ButterKnife.findById(process, R.id.tv_title_rentCarProcessItem)).setText(title);
        ((TextView) ButterKnife.findById(process, R.id.tv_content_rentCarProcessItem)).setText(content);
        ((TextView) ButterKnife.findById(process, R.id.tv_time_rentCarProcessItem)).setText(time);
        ((CircleLineView) ButterKnife.findById(process, R.id.clv_rentCarProcessItem))
                .setState(centerY, topLineVisible, bottomLineVisible, status);
    }

    /**
     * 移除所有的流程信息布局
     */
    public void clearProcessItems() {
        rentCarProcessGroupLl.removeAllViews();
    }

    @OnClick(R.id.iv_closeTakeCar_takeCarPopupWindow)
    public void closePopupWindow() {
        dismiss();
    }

    /**
     * 布局变化监听器
     */
    private class ProcessLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * The listener removes itself first, because alignProcessLines changes line heights and
         * triggers another layout pass that would otherwise run this again.
         */
        @Override
        public void onGlobalLayout() {
            //清除监听器
            removeLayoutListener();
            //设置线的y坐标
            View titleView = ((ViewGroup) rentCarProcessGroupLl.getChildAt(0)).findViewById(R.id.tv_title_rentCarProcessItem);
            // The title's top is relative to its parent, so a title at top 20 with height 40 puts
            // the dot at 20 + 40 / 2 = 40.
            centerY = titleView.getTop() + titleView.getHeight() / 2;
            alignProcessLines(centerY);
        }
    }

    /**
     * PopupWindow消失监听类
     */
    private class DismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether it comes from the close icon, an outside tap or
            // back.
            ScreenUtils.setBackgroundAlpha(activity, 1f);
        }
    }
}
