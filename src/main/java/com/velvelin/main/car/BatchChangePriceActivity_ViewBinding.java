/*
 * Connects BatchChangePriceActivity's fields and click handlers to the views in its inflated
 * layout. The constructor finds each required view in source, casts it to the field's type and
 * stores it on target. For the five clickable views it also keeps its own reference and attaches a
 * debouncing listener that calls the matching activity method. unbind reverses this: it nulls the
 * activity's fields, detaches each listener and drops its own references, and it may run only
 * once.
 */
package com.velvelin.main.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class BatchChangePriceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value here marks the bindings as already released.
     */
    private BatchChangePriceActivity target;

    /**
     * These five views are kept only so that unbind can remove their click listeners later.
     */
    private View chooseCarView;
    private View allCheckedView;
    private View startDateView;
    private View endDateView;
    private View submitView;

    public BatchChangePriceActivity_ViewBinding(BatchChangePriceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the requested type, so a layout mismatch fails here at bind time.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_BatchChangePriceActivity, "field 'rv'", RecyclerView.class);
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_BatchChangePriceActivity, "field 'loadLayout'", LoadLayout.class);
        // This view is both a field and a click target, so it is found once and then cast, and the
        // same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_changeCar_BatchChangePriceActivity, "field 'checkedCarCountTv' and method 'chooseCar'");
        target.checkedCarCountTv = Utils.castView(view, R.id.tv_changeCar_BatchChangePriceActivity, "field 'checkedCarCountTv'", BaseTextView.class);
        chooseCarView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap calls chooseCar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_BatchChangePriceActivity, "field 'allCheckedTv' and method 'allChecked'");
        target.allCheckedTv = Utils.castView(view, R.id.tv_all_BatchChangePriceActivity, "field 'allCheckedTv'", BaseTextView.class);
        allCheckedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.allChecked();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_startDate_BatchChangePriceActivity, "field 'startDateItem' and method 'startDate'");
        target.startDateItem = Utils.castView(view, R.id.item_startDate_BatchChangePriceActivity, "field 'startDateItem'", TTILayout.class);
        startDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_endDate_BatchChangePriceActivity, "field 'endDateItem' and method 'endDate'");
        target.endDateItem = Utils.castView(view, R.id.item_endDate_BatchChangePriceActivity, "field 'endDateItem'", TTILayout.class);
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.endDate();
            }
        });
        target.rentalEt = Utils.findRequiredViewAsType(source, R.id.et_rental_BatchChangePriceActivity, "field 'rentalEt'", BaseEditText.class);
        // The submit view is bound only for its click; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.tv_confirmSubmit_BatchChangePriceActivity, "method 'submit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        BatchChangePriceActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.loadLayout = null;
        target.checkedCarCountTv = null;
        target.allCheckedTv = null;
        target.startDateItem = null;
        target.endDateItem = null;
        target.rentalEt = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity through
        // the captured target.
        chooseCarView.setOnClickListener(null);
        chooseCarView = null;
        allCheckedView.setOnClickListener(null);
        allCheckedView = null;
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
