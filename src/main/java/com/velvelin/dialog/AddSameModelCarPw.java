/*
 * Centered popup asking for a count: init() inflates the layout, binds its views and click
 * handlers and styles it as a white rounded card. confirm() hands the trimmed text to the
 * SubmitListener, if any, and closes; cancel() just closes. However it closes, DismissListener
 * resets the host Activity's background alpha to fully opaque.
 */
package com.velvelin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.util.ScreenUtils;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.ShapeUtils;

public class AddSameModelCarPw extends PopupWindow {
    @BindView(R.id.et_addCount_AddSameModelCarPw)
    BaseEditText countEt;
    private Context context;
    private SubmitListener submitListener;
    private View popupView;
    private final Resources resources;

    /**
     * The context must be an Activity: the dismiss handler casts it, and any other Context throws
     * ClassCastException when the popup closes.
     */
    public AddSameModelCarPw(Context context) {
        super(context);
        this.context = context;
        resources = context.getResources();
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView = View.inflate(this.context, R.layout.popup_window_add_save_model_car, null);
        // Binding must follow inflation because the views are looked up inside popupView; it also
        // sets countEt, which confirm() reads.
        ButterKnife.bind(this, popupView);
        setContentView(popupView);
        int backColor = resources.getColor(R.color.white);
        int radius = resources.getDimensionPixelSize(R.dimen.x5);
        popupView.setBackground(ShapeUtils.createRoundedDrawable(backColor, radius));
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Outside touches let a tap beside the popup close it, and focus lets countEt take
        // keyboard input.
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new DismissListener());
    }


    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @OnClick(R.id.tv_cancel_AddSameModelCarPw)
    public void cancel() {
        this.dismiss();
    }

    @OnClick(R.id.tv_confirm_AddSameModelCarPw)
    public void confirm() {
        if (submitListener != null) {
            // The text is passed on without any check, so an empty field reaches the listener as
            // is.
            submitListener.onSubmit(countEt.getTrimText());
        }
        this.dismiss();
    }

    public interface SubmitListener {
        void onSubmit(String text);
    }

    private class DismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            ScreenUtils.setBackgroundAlpha((Activity) context, 1f);
        }
    }
}
