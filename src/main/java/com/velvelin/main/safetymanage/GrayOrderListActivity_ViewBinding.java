/*
 * Fills GrayOrderListActivity's four view fields from a root view and clears them again. The
 * constructor resolves each id with findRequiredViewAsType, which fails during binding if a view
 * is missing or has another type, so initViews can use the fields right after ButterKnife.bind.
 * unbind clears its own target reference first and throws if it is called a second time.
 */
package com.velvelin.main.safetymanage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class GrayOrderListActivity_ViewBinding implements Unbinder {
    private GrayOrderListActivity target;

    public GrayOrderListActivity_ViewBinding(GrayOrderListActivity target, View source) {
        this.target = target;

        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_GrayOrderListActivity, "field 'tl'", TitleLayout.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_GrayOrderListActivity, "field 'loadLayout'", LoadLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_GrayOrderListActivity, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_GrayOrderListActivity, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GrayOrderListActivity target = this.target;
        // A second unbind call lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl = null;
        target.loadLayout = null;
        target.srl = null;
        target.rv = null;
    }
}
