/*
 * Shows a centered popup where the user types a remark, then hands the trimmed text back to the
 * hosting activity. show() dims the activity to half opacity, and the dismiss listener restores
 * full opacity. Because of that, every way of closing the popup, whether cancel, confirm or a
 * touch outside, undoes the dim. confirm picks where the text goes from the runtime type of the
 * activity.
 */
package com.velvelin.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.BaseActivity;
import com.velvelin.customview.BaseEditText;
import com.velvelin.main.order.BackCarActivity;
import com.velvelin.main.order.CheckCarActivity;
import com.velvelin.util.ScreenUtils;

/**
 * 备注.
 */
public class RemarksPw extends PopupWindow {
    private final Resources resources;
    private BaseActivity activity;
    @BindView(R.id.et_RemarksPw)
    BaseEditText et;

    public RemarksPw(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        resources = this.activity.getResources();
        initView();
    }

    private void initView() {
        // The width is the x800 dimension in pixels, and the height follows the content.
        setWidth((int) resources.getDimension(R.dimen.x800));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(activity, R.layout.popup_window_remarks, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Focusable lets the edit field receive keyboard input. Together with the background
        // drawable and outside touchability, it also lets a touch outside the popup dismiss it.
        setFocusable(true);
        ButterKnife.bind(this, contentView);
        setOnDismissListener(new DismissListener());
    }

    public void show() {
        View decorView = activity.getWindow().getDecorView();
        showAtLocation(decorView, Gravity.CENTER, 0, 0);
        ScreenUtils.setBackgroundAlpha(activity, 0.5f);
    }

    @OnClick(R.id.tv_cancel_remarksPw)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm_remarksPw)
    public void confirm() {
        String trimText = et.getTrimText();
        // Any activity that is not a CheckCarActivity is cast to BackCarActivity. The constructor
        // therefore has to receive one of those two, or confirm throws ClassCastException.
        if (activity instanceof CheckCarActivity) {
            CheckCarActivity activity = (CheckCarActivity) this.activity;
            activity.setRemark(trimText);
        } else {
            BackCarActivity activity = (BackCarActivity) this.activity;
            activity.setRemark(trimText);
        }
        dismiss();
    }

    private class DismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            ScreenUtils.setBackgroundAlpha(activity, 1f);
        }
    }
}
