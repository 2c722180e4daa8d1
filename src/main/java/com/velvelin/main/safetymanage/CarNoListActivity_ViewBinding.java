/*
 * Binds CarNoListActivity's loadLayout and rv fields to their layout views and clears them again
 * in unbind. There is no click binding here, because item clicks go through the adapter.
 */
package com.velvelin.main.safetymanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.loadlayout.LoadLayout;

public class CarNoListActivity_ViewBinding implements Unbinder {
    private CarNoListActivity target;

    public CarNoListActivity_ViewBinding(CarNoListActivity target, View source) {
        this.target = target;

        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_CarNoListActivity, "field 'loadLayout'", LoadLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CarNoListActivity, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CarNoListActivity target = this.target;
        // Calling unbind twice throws instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadLayout = null;
        target.rv = null;
    }
}
