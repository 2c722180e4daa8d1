/*
 * Presents a menu dialog with four buttons. Three of them open other screens through those
 * screens' start methods, using the owning activity. The risk-control button only shows a short
 * toast. The content view is inflated and bound in the constructor, so the dialog is ready before
 * show is called. None of the handlers dismiss it, so it stays open while a launched screen runs.
 */
package com.velvelin.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.main.safetymanage.CarPositionActivity;
import com.velvelin.main.safetymanage.GrayOrderListActivity;
import com.velvelin.main.safetymanage.IllegalQueryActivity;

/**
 * 安全管理.
 */
public class SafetyManageDialog extends AlertDialog {
    private Activity activity;
    private final Resources resources;

    public SafetyManageDialog(Activity context) {
        super(context);
        this.activity = context;
        resources = this.activity.getResources();
        initView();
        // fully transparent white
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        setOnDismissListener(new DismissListener());
    }

    private void initView() {
        View contentView = View.inflate(activity, R.layout.dialog_safety_manage, null);
        setView(contentView);
        ButterKnife.bind(this, contentView);
    }

    @OnClick(R.id.nb_grayOrder_SafetyManageDialog)
    public void grayOrder() {
        // Each start call receives the activity given to the constructor, not the dialog's own
        // context.
        GrayOrderListActivity.start(activity);
    }

    @OnClick(R.id.nb_carPosition_SafetyManageDialog)
    public void carPosition() {
        CarPositionActivity.start(activity);
    }

    @OnClick(R.id.nb_riskControl_SafetyManageDialog)
    public void riskControl() {
        // No screen is started for this entry; the only response is the toast.
        App.showShortToast(R.string.function_development_please_wait);
    }

    @OnClick(R.id.nb_violationQuery_SafetyManageDialog)
    public void violationQuery() {
        IllegalQueryActivity.start(activity);
    }

    @Override
    public void show() {
        super.show();
    }

    private class DismissListener implements OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }
}
