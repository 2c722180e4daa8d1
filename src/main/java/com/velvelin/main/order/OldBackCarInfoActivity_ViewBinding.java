/*
 * Binds the fields of an OldBackCarInfoActivity to views found under a source view and wires one
 * click handler, then releases them on unbind. The constructor looks up each view by id, failing
 * with the given description if it is absent or of the wrong type, and stores it on the target.
 * The one clickable view is also kept here so unbind can detach its listener. unbind may run only
 * once, since a second call finds the target already cleared and throws.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.FileInfoPhotoLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

/**
 * @see OldBackCarInfoActivity
 */
public class OldBackCarInfoActivity_ViewBinding implements Unbinder {
    private OldBackCarInfoActivity target;

    /**
     * Kept only so unbind can remove the click listener after the target's fields have been
     * nulled.
     */
    private View yanchedanView;

    public OldBackCarInfoActivity_ViewBinding(final OldBackCarInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fipl_yanchedan_OldBackCarInfoActivity, "field 'yanchedanFipl' and method 'yanchedan'");
        target.yanchedanFipl = Utils.castView(view, R.id.fipl_yanchedan_OldBackCarInfoActivity, "field 'yanchedanFipl'", FileInfoPhotoLayout.class);
        yanchedanView = view;
        // A debouncing listener is used so near-simultaneous taps do not call yanchedan
        // repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yanchedan();
            }
        });
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_OldBackCarInfoActivity, "field 'timeTv'", TextView.class);
        target.mileageEt = Utils.findRequiredViewAsType(source, R.id.et_mileage_OldBackCarInfoActivity, "field 'mileageEt'", BaseEditText.class);
        target.oilEt = Utils.findRequiredViewAsType(source, R.id.et_oil_OldBackCarInfoActivity, "field 'oilEt'", BaseTextView.class);
        target.fb = Utils.findRequiredViewAsType(source, R.id.fb__OldBackCarInfoActivity, "field 'fb'", FeetBar.class);
        target.memoInfoEt = Utils.findRequiredViewAsType(source, R.id.et_memoInfo_OldBackCarInfoActivity, "field 'memoInfoEt'", BaseEditText.class);
        target.commitTv = Utils.findRequiredView(source, R.id.tv_commit_OldBackCarInfoActivity, "field 'commitTv'");
        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_OldBackCarInfoActivity, "field 'loadLayout'", LoadLayout.class);
    }

    @Override
    public void unbind() {
        OldBackCarInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated call hit the exception above.
        this.target = null;

        target.yanchedanFipl = null;
        target.timeTv = null;
        target.mileageEt = null;
        target.oilEt = null;
        target.fb = null;
        target.memoInfoEt = null;
        target.commitTv = null;
        target.loadLayout = null;

        yanchedanView.setOnClickListener(null);
        yanchedanView = null;
    }
}
