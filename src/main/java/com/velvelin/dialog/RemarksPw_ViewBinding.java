/*
 * Binds the remark popup's content view. The BaseEditText field is filled from R.id.et_RemarksPw,
 * and the confirm and cancel views get click listeners that call confirm and cancel. unbind clears
 * the field and detaches both listeners, and it throws if called a second time.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;

public class RemarksPw_ViewBinding implements Unbinder {
    private RemarksPw target;

    private View confirmView;

    private View cancelView;

    public RemarksPw_ViewBinding(final RemarksPw target, View source) {
        this.target = target;

        View view;
        // The lookup fails when the id is missing or the view is not a BaseEditText, so confirm
        // can read the field once binding has succeeded.
        target.et = Utils.findRequiredViewAsType(source, R.id.et_RemarksPw, "field 'et'", BaseEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_remarksPw, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_remarksPw, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        RemarksPw target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
