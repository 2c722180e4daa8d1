/*
 * Connects FindPasswordActivity's layout to the activity. The constructor fills the five text
 * fields and the send-code button, and attaches debouncing click listeners that call getVerify()
 * and confirm(). The two listener views are kept so unbind() can detach them, after which the
 * activity's bound fields are null and a second unbind() throws.
 */
package com.velvelin.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;

public class FindPasswordActivity_ViewBinding implements Unbinder {

    private FindPasswordActivity target;
    /**
     * Same view object as target.sendCodeBtn, held here so its listener can still be removed after
     * that field is cleared.
     */
    private View btnGetVerify;
    private View btnConfirm;

    public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
        this.target = target;
        target.shopNumberEt = Utils.findRequiredViewAsType(source, R.id.et_shopNumber_FindPasswordActivity, "field 'shopNumberEt'", BaseEditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_FindPasswordActivity, "field 'phoneEt'", BaseEditText.class);
        target.verifyEt = Utils.findRequiredViewAsType(source, R.id.et_verify_FindPasswordActivity, "field 'verifyEt'", BaseEditText.class);
        target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_newPassword_FindPasswordActivity, "field 'newPasswordEt'", BaseEditText.class);
        target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword_FindPasswordActivity, "field 'confirmPasswordEt'", BaseEditText.class);
        // This view backs both a field and a click handler, so it is looked up once and reused for
        // both.
        View view = Utils.findRequiredView(source, R.id.tv_getVerify_FindPasswordActivity, "field 'sendCodeBtn' and method 'getVerify'");
        // castView throws if the view is not a BaseTextView.
        target.sendCodeBtn = Utils.castView(view, R.id.tv_getVerify_FindPasswordActivity, "field 'sendCodeBtn'", BaseTextView.class);
        btnGetVerify = view;
        btnGetVerify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVerify();
            }
        });
        // The confirm view has no field in the activity, so only this holder keeps it for
        // unbind().
        btnConfirm = Utils.findRequiredView(source, R.id.tv_confirm_FindPasswordActivity, "method 'confirm'");
        btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        FindPasswordActivity target = this.target;
        // Guards against a double unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.shopNumberEt = null;
        target.phoneEt = null;
        target.verifyEt = null;
        target.newPasswordEt = null;
        target.confirmPasswordEt = null;
        target.sendCodeBtn = null;
        // Listeners are detached so the views stop holding references to the activity through the
        // anonymous classes.
        btnGetVerify.setOnClickListener(null);
        btnGetVerify = null;
        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
    }

}
