/*
 * Fills the four label and input fields of a SetRentalPw from its content view, and hooks the
 * cancel and confirm views to the matching methods. unbind clears those four fields through a
 * local copy of target and detaches both listeners. It throws if the binding was already cleared.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;

public class SetRentalPw_ViewBinding implements Unbinder {
    private SetRentalPw target;

    private View cancelView;

    private View confirmView;

    public SetRentalPw_ViewBinding(final SetRentalPw target, View source) {
        this.target = target;

        View view;
        // Each typed lookup fails when the id is missing or the view has another type. These
        // fields must be set before the show methods write into them.
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date_SetRentalPw, "field 'dateTv'", BaseTextView.class);
        target.rentalEt = Utils.findRequiredViewAsType(source, R.id.et_rental_SetRentalPw, "field 'rentalEt'", BaseEditText.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_SetRentalPw, "field 'titleTv'", BaseTextView.class);
        target.timeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_timeTitle_SetRentalPw, "field 'timeTitleTv'", BaseTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_SetRentalPw, "method 'cancel'");
        cancelView = view;
        // Debouncing keeps a quick double tap from calling cancel or confirm twice, so one tap
        // burst does not send onConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_SetRentalPw, "method 'confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        SetRentalPw target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTv = null;
        target.rentalEt = null;
        target.titleTv = null;
        target.timeTitleTv = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
