/*
 * Assigns CarDataFragment's five view fields by id from the source hierarchy and sends clicks on
 * the year text view to year(). unbind clears the fields, detaches that listener and may run only
 * once.
 */
package com.velvelin.main.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

import lecho.lib.hellocharts.view.PieChartView;

public class CarDataFragment_ViewBinding implements Unbinder {
    private CarDataFragment target;

    /**
     * Kept so that unbind can remove the year click listener after the fragment's field has been
     * cleared.
     */
    private View yearView;

    public CarDataFragment_ViewBinding(CarDataFragment target, View source) {
        this.target = target;

        View view;
        // The year view serves as both the yearTv field and the click source for year(); the
        // string names both for lookup errors.
        view = Utils.findRequiredView(source, R.id.tv_year_CarDataFragment, "field 'yearTv' and method 'year'");
        target.yearTv = Utils.castView(view, R.id.tv_year_CarDataFragment, "field 'yearTv'", BaseTextView.class);
        yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.year();
            }
        });
        target.pcv = Utils.findRequiredViewAsType(source, R.id.pcv_CarDataFragment, "field 'pcv'", PieChartView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CarDataFragment, "field 'rv'", RecyclerView.class);
        target.otherRv = Utils.findRequiredViewAsType(source, R.id.rv_other_CarDataFragment, "field 'otherRv'", RecyclerView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count_CarDataFragment, "field 'countTv'", BaseTextView.class);
    }

    @Override
    public void unbind() {
        CarDataFragment target = this.target;
        // A second call finds target already null and throws, so the bindings are cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yearTv = null;
        target.pcv = null;
        target.rv = null;
        target.otherRv = null;
        target.countTv = null;

        // Detaching the listener stops later clicks from reaching the unbound fragment.
        yearView.setOnClickListener(null);
        yearView = null;
    }
}
