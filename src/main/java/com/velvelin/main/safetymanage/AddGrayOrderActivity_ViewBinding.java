/*
 * Connects AddGrayOrderActivity's annotated fields and its confirm click to views found in the
 * layout; ButterKnife.bind locates this class by name. The constructor fills each bound field and
 * attaches the click listener. unbind reverses both, so the views no longer refer to the activity.
 */
package com.velvelin.main.safetymanage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.TitleLayout;

public class AddGrayOrderActivity_ViewBinding implements Unbinder {
    private AddGrayOrderActivity target;
    /**
     * Kept only so that unbind can detach the listener, which refers to the activity.
     */
    private View confirmButton;

    public AddGrayOrderActivity_ViewBinding(final AddGrayOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or holds another view
        // type, so a layout change shows up at bind time.
        target.nameItem = Utils.findRequiredViewAsType(source, R.id.item_name_AddGrayOrderActivity, "field 'nameItem'", InputTextLayout.class);
        target.phoneItem = Utils.findRequiredViewAsType(source, R.id.item_phone_AddGrayOrderActivity, "field 'phoneItem'", InputTextLayout.class);
        target.idCardItem = Utils.findRequiredViewAsType(source, R.id.item_idCard_AddGrayOrderActivity, "field 'idCardItem'", InputTextLayout.class);
        target.reasonEt = Utils.findRequiredViewAsType(source, R.id.et_reason_AddGrayOrderActivity, "field 'reasonEt'", BaseEditText.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_AddGrayOrderActivity, "field 'tl'", TitleLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm_AddGrayOrderActivity, "method 'confirm'");
        confirmButton = view;
        // The debouncing listener drops a click that follows another too closely, which keeps a
        // double tap from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        AddGrayOrderActivity target = this.target;
        // A second unbind call fails instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameItem = null;
        target.phoneItem = null;
        target.idCardItem = null;
        target.reasonEt = null;
        target.tl = null;

        confirmButton.setOnClickListener(null);
        confirmButton = null;
    }
}
