/*
 * Shows a fixed-width white popup that asks to confirm leaving the current activity. Cancel only
 * closes the popup. Confirm closes it, sets RESULT_OK and finishes the activity.
 */
package com.velvelin.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;

public class ExitPw extends PopupWindow {
    private Activity activity;
    private Resources resources;

    public ExitPw(Activity activity) {
        super(activity);
        this.activity = activity;
        resources = activity.getResources();
        setupWindow();
    }

    private void setupWindow() {
        // getDimension returns a float, which is cast down to whole pixels here.
        setWidth((int) resources.getDimension(R.dimen.x800));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(activity, R.layout.popup_window_exit, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.tv_cancel_exitPw)
    public void cancelExitPw() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm_exitPw)
    public void comfirmExit() {
        // The popup is dismissed before finish, so it does not outlive its activity's window.
        dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
