/*
 * Binds OrderManagerActivity's pager, indicator line and tab group to views in its content view by
 * id, and nulls them again in unbind.
 */
package com.velvelin.main.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;

public class OrderManagerActivity_ViewBinding implements Unbinder {
    private OrderManagerActivity target;

    public OrderManagerActivity_ViewBinding(OrderManagerActivity target, View source) {
        this.target = target;

        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_fragmentGroup_OrderManagerActivity, "field 'vp'", ViewPager.class);
        // titleLineView is a plain View, so findRequiredView only checks that the view exists and
        // casts to no narrower type.
        target.titleLineView = Utils.findRequiredView(source, R.id.view_titleLine_OrderManageActivity, "field 'titleLineView'");
        target.titleGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_titleGroup_OrderManageActivity, "field 'titleGroupLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderManagerActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp = null;
        target.titleLineView = null;
        target.titleGroupLl = null;
    }
}
