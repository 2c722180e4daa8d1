/*
 * Connects CarListFragment's bound fields and click methods to the views found in the source
 * layout, and releases them again in unbind. The constructor looks up each required view by id,
 * casts it to the field's type, and wraps the three click targets in DebouncingOnClickListener, so
 * taps forward to allChooseChange, batchOffTheShelves and deleteCar. unbind works once: it clears
 * target first, so a second call throws, and then nulls the fields and detaches the listeners.
 */
package com.velvelin.main.car;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.SelectorBox;

public class CarListFragment_ViewBinding implements Unbinder {
    private CarListFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View allChooseSbView;
    private View batchShevlesTvView;
    private View deleteView;

    public CarListFragment_ViewBinding(final CarListFragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CarListFragment, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_CarListFragment, "field 'srl'", SwipeRefreshLayout.class);
        // One lookup serves both the field and the click method, so the error text for a missing
        // view names both.
        view = Utils.findRequiredView(source, R.id.sb_allChoose_CarListFragment, "field 'allChooseSb' and method 'allChooseChange'");
        target.allChooseSb = Utils.castView(view, R.id.sb_allChoose_CarListFragment, "field 'allChooseSb'", SelectorBox.class);
        allChooseSbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allChooseChange(v);
            }
        });
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottomChooseLayout_CarListFragment, "field 'bottomLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_batchOffTheShelvesCar_CarListFragment, "field 'batchShevlesTv' and method 'batchOffTheShelves'");
        target.batchShevlesTv = Utils.castView(view, R.id.tv_batchOffTheShelvesCar_CarListFragment, "field 'batchShevlesTv'", BaseTextView.class);
        batchShevlesTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.batchOffTheShelves();
            }
        });
        // The delete view fills no fragment field and only routes clicks, so this class alone
        // keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tv_delete_CarListFragment, "method 'deleteCar'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteCar();
            }
        });
    }

    @Override
    public void unbind() {
        CarListFragment target = this.target;
        // Clearing target before the fields makes a repeated unbind fail here, before any view is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.allChooseSb = null;
        target.bottomLl = null;
        target.batchShevlesTv = null;

        allChooseSbView.setOnClickListener(null);
        allChooseSbView = null;
        batchShevlesTvView.setOnClickListener(null);
        batchShevlesTvView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
