/*
 * Connects IncomeDataFragment's annotated fields to the views found by id under source, and routes
 * clicks on the year text to target.year(). unbind undoes both and may run only once.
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

public class IncomeDataFragment_ViewBinding implements Unbinder {
    private IncomeDataFragment target;

    /**
     * Kept so that unbind can remove the click listener from the year view.
     */
    private View yearView;

    public IncomeDataFragment_ViewBinding(final IncomeDataFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the yearTv field and the click binding. findRequiredView fails
        // when the id is absent, and the description names what needed that view.
        view = Utils.findRequiredView(source, R.id.tv_year_IncomeDataFragment, "field 'yearTv' and method 'year'");
        target.yearTv = Utils.castView(view, R.id.tv_year_IncomeDataFragment, "field 'yearTv'", BaseTextView.class);
        yearView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a
        // quick double tap opens one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.year();
            }
        });
        target.pcv = Utils.findRequiredViewAsType(source, R.id.pcv_IncomeDataFragment, "field 'pcv'", PieChartView.class);
        target.allIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_allIncome_IncomeDataFragment, "field 'allIncomeTv'", BaseTextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_IncomeDataFragment, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IncomeDataFragment target = this.target;
        // target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yearTv = null;
        target.pcv = null;
        target.allIncomeTv = null;
        target.rv = null;

        yearView.setOnClickListener(null);
        yearView = null;
    }
}
