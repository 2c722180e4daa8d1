/*
 * Connects ChangePwdActivity's layout to the activity. The constructor stores both password views
 * into the activity's fields and wires the confirm view to confirm() through a debouncing click
 * listener, and unbind() undoes this exactly once.
 */
package com.velvelin.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {

    private ChangePwdActivity target;
    private View ivConfirm;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // so a layout mismatch fails at bind time.
        target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.et_oldPwd_ChangePwdActivity, "field 'oldPwdEt'", BaseEditText.class);
        target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.et_newPwd_ChangePwdActivity, "field 'newPwdEt'", BaseEditText.class);
        ivConfirm = Utils.findRequiredView(source, R.id.tv_confirm_ChangePwdActivity, "method 'confirm'");
        ivConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // A second unbind() throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.oldPwdEt = null;
        target.newPwdEt = null;
        // Dropping the listener stops the view from keeping a reference to the activity through
        // the anonymous class.
        ivConfirm.setOnClickListener(null);
        ivConfirm = null;
    }

}
