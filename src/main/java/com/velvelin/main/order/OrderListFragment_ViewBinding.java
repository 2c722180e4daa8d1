/*
 * Binds the fragment's rv and srl fields to views found by id in the inflated layout and nulls
 * them in unbind, following Butter Knife's Unbinder contract used by ButterKnife.bind.
 */
package com.velvelin.main.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    /**
     * findRequiredViewAsType fails when a view is missing or has the wrong type; the quoted field
     * name goes into that error.
     */
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_OrderListFragment, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_OrderListFragment, "field 'srl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderListFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
    }
}
