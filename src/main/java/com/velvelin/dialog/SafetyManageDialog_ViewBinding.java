/*
 * Attaches click listeners to the four menu buttons of a SafetyManageDialog layout, each calling
 * the matching handler on the dialog. No dialog fields are assigned, so the views are kept only to
 * detach them later. unbind nulls target first, which makes any second call throw, and then
 * removes every listener.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class SafetyManageDialog_ViewBinding implements Unbinder {
    private SafetyManageDialog target;

    private View grayOrderView;

    private View violationQueryView;

    private View riskControlView;

    private View carPositionView;

    public SafetyManageDialog_ViewBinding(final SafetyManageDialog target, View source) {
        this.target = target;

        View view;
        // The quoted description names the handler and appears in the error if the id is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.nb_grayOrder_SafetyManageDialog, "method 'grayOrder'");
        grayOrderView = view;
        // Debouncing collapses a quick double tap on a button into one call, so that tap burst
        // does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.grayOrder();
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_violationQuery_SafetyManageDialog, "method 'violationQuery'");
        violationQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.violationQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_riskControl_SafetyManageDialog, "method 'riskControl'");
        riskControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.riskControl();
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_carPosition_SafetyManageDialog, "method 'carPosition'");
        carPositionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carPosition();
            }
        });
    }

    @Override
    public void unbind() {
        // No local copy of target is needed, because this binding sets no dialog fields that would
        // have to be cleared afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        grayOrderView.setOnClickListener(null);
        grayOrderView = null;
        violationQueryView.setOnClickListener(null);
        violationQueryView = null;
        riskControlView.setOnClickListener(null);
        riskControlView = null;
        carPositionView.setOnClickListener(null);
        carPositionView = null;
    }
}
