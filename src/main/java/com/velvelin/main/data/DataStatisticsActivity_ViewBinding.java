/*
 * Assigns DataStatisticsActivity's three view fields by id from the source hierarchy, with no
 * click bindings; unbind clears those fields and may run only once.
 */
package com.velvelin.main.data;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;

public class DataStatisticsActivity_ViewBinding implements Unbinder {
    private DataStatisticsActivity target;

    public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target, View source) {
        this.target = target;

        target.titleGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_titleGroup_DataStatisticsActivity, "field 'titleGroupLl'", LinearLayout.class);
        // The underline is bound as a plain View because only its translation is changed.
        target.titleLineView = Utils.findRequiredView(source, R.id.view_titleLine_DataStatisticsActivity, "field 'titleLineView'");
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_fragmentGroup_OrderManagerActivity, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DataStatisticsActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleGroupLl = null;
        target.titleLineView = null;
        target.vp = null;
    }
}
