/*
 * Connects three views, with ids item_reason2, item_reason3 and item_reason4, to the
 * OffTheShelvesDialog's itemCheck. A click on any of them passes the clicked view, so that one
 * method has to tell them apart by the view it receives. The constructor keeps each view so that
 * unbind can detach its listener again, and unbind may run only once.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class OffTheShelvesDialog_ViewBinding implements Unbinder {
    private OffTheShelvesDialog target;

    private View reason2View;

    private View reason3View;

    private View reason4View;

    /**
     * Each lookup fails if the id is absent from source, and the quoted description appears in the
     * error. The debouncing listener drops a repeat click that arrives before the previous one has
     * been handled.
     */
    public OffTheShelvesDialog_ViewBinding(final OffTheShelvesDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.item_reason2_OffTheShelvesDialog, "method 'itemCheck'");
        reason2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemCheck(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_reason3_OffTheShelvesDialog, "method 'itemCheck'");
        reason3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemCheck(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_reason4_OffTheShelvesDialog, "method 'itemCheck'");
        reason4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.itemCheck(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        reason2View.setOnClickListener(null);
        reason2View = null;
        reason3View.setOnClickListener(null);
        reason3View = null;
        reason4View.setOnClickListener(null);
        reason4View = null;
    }
}
