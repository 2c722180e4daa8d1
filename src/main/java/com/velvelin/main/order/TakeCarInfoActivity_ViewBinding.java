/*
 * Wires TakeCarInfoActivity to its layout. The constructor resolves the load layout into the
 * activity field and attaches click handlers that forward to imgClick or nextPage, keeping each
 * clicked view so unbind can detach its listener. unbind clears all of this and may run only once.
 */
package com.velvelin.main.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.loadlayout.LoadLayout;

public class TakeCarInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also marks whether the bindings are still
     * active.
     */
    private TakeCarInfoActivity target;

    private View idCard1View;
    private View idCard2View;
    private View driving1View;
    private View driving2View;
    private View nextPageView;

    public TakeCarInfoActivity_ViewBinding(final TakeCarInfoActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup; each result is copied into its own field before
        // the next lookup overwrites it.
        View view;
        // The quoted description names the field or method in the error raised when the id is
        // absent from the layout.
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_TakeCarInfoActivity, "field 'loadLayout'", LoadLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_idCard1_TakeCarInfoActivity, "method 'imgClick'");
        idCard1View = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // opens a single preview.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgClick(v);
            }
        });
        // All four image views route to the same imgClick, which tells them apart by the view
        // passed in.
        view = Utils.findRequiredView(source, R.id.iv_idCard2_TakeCarInfoActivity, "method 'imgClick'");
        idCard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driving1_TakeCarInfoActivity, "method 'imgClick'");
        driving1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_driving2_TakeCarInfoActivity, "method 'imgClick'");
        driving2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nextPage_TakeCarInfoActivity, "method 'nextPage'");
        nextPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextPage();
            }
        });
    }

    @Override
    public void unbind() {
        final TakeCarInfoActivity target = this.target;
        // A second unbind throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadLayout = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // handlers that call into the activity.
        idCard1View.setOnClickListener(null);
        idCard1View = null;
        idCard2View.setOnClickListener(null);
        idCard2View = null;
        driving1View.setOnClickListener(null);
        driving1View = null;
        driving2View.setOnClickListener(null);
        driving2View = null;
        nextPageView.setOnClickListener(null);
        nextPageView = null;
    }
}
