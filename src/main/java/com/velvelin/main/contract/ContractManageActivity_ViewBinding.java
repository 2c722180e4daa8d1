/*
 * Connects ContractManageActivity's annotated fields to views found by id in the source hierarchy,
 * and sends clicks on the three tile views to openAll, openUnsigned and openSigned. The
 * constructor assigns the fields and listeners in one pass. unbind reverses this and may run only
 * once per binding.
 */
package com.velvelin.main.contract;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.customview.TitleLayout;

public class ContractManageActivity_ViewBinding implements Unbinder {
    private ContractManageActivity target;

    /**
     * These views are kept so that unbind can still remove their click listeners after the
     * target's fields have been cleared.
     */
    private View openAllView;
    private View openUnsignedView;
    private View openSignedView;

    public ContractManageActivity_ViewBinding(ContractManageActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ContractManageActivity, "field 'rv'", RecyclerView.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ContractManageActivity, "field 'tl'", TitleLayout.class);
        // Each tile view is both a field and a click source; the description string names both so
        // a lookup error can say which binding failed.
        view = Utils.findRequiredView(source, R.id.item_1_ContractManageActivity, "field 'allItem' and method 'openAll'");
        target.allItem = Utils.castView(view, R.id.item_1_ContractManageActivity, "field 'allItem'", DoubleLineTextLayout.class);
        openAllView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, which stops one tap from opening the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_2_ContractManageActivity, "field 'unsignedItem' and method 'openUnsigned'");
        target.unsignedItem = Utils.castView(view, R.id.item_2_ContractManageActivity, "field 'unsignedItem'", DoubleLineTextLayout.class);
        openUnsignedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openUnsigned();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_3_ContractManageActivity, "field 'signedItem' and method 'openSigned'");
        target.signedItem = Utils.castView(view, R.id.item_3_ContractManageActivity, "field 'signedItem'", DoubleLineTextLayout.class);
        openSignedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSigned();
            }
        });
    }

    @Override
    public void unbind() {
        ContractManageActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tl = null;
        target.allItem = null;
        target.unsignedItem = null;
        target.signedItem = null;

        // The listeners are detached before the references are dropped, so the views no longer
        // call back into the activity.
        openAllView.setOnClickListener(null);
        openAllView = null;
        openUnsignedView.setOnClickListener(null);
        openUnsignedView = null;
        openSignedView.setOnClickListener(null);
        openSignedView = null;
    }
}
