/*
 * Binds an OldTakeCarActivity to its layout. Each annotated field is looked up by id under the
 * source view, checked against its expected type and assigned. Four views get debouncing click
 * listeners that forward to changeYanchedanImage, changeHeyingImage, changeImage and commit. Those
 * clickable views are kept in this object so unbind can detach their listeners after nulling the
 * target's fields. unbind may run only once; a second call throws because the target reference is
 * already cleared.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.FileInfoPhotoLayout;

/**
 * @see OldTakeCarActivity
 */
public class OldTakeCarActivity_ViewBinding implements Unbinder {
    private OldTakeCarActivity target;

    private View yanchedanView;
    private View heyingView;
    /**
     * changeImageView and commitView have no matching target fields and are stored only so their
     * listeners can be removed.
     */
    private View changeImageView;
    private View commitView;

    public OldTakeCarActivity_ViewBinding(final OldTakeCarActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error for a missing view
        // reports every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.fipl_yanchedan_getCarImageActivity, "field 'yanchedanFipl' and method 'changeYanchedanImage'");
        target.yanchedanFipl = Utils.castView(view, R.id.fipl_yanchedan_getCarImageActivity, "field 'yanchedanFipl'", FileInfoPhotoLayout.class);
        yanchedanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeYanchedanImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.fipl_heying_getCarImageActivity, "field 'heyingFipl' and method 'changeHeyingImage'");
        target.heyingFipl = Utils.castView(view, R.id.fipl_heying_getCarImageActivity, "field 'heyingFipl'", FileInfoPhotoLayout.class);
        heyingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeHeyingImage();
            }
        });
        target.mileageEt = Utils.findRequiredViewAsType(source, R.id.et_mileage_getCarImageActivity, "field 'mileageEt'", BaseEditText.class);
        target.oilContentTv = Utils.findRequiredViewAsType(source, R.id.et_oilContent_getCarImageActivity, "field 'oilContentTv'", BaseTextView.class);
        target.memoInfoEt = Utils.findRequiredViewAsType(source, R.id.et_memoInfo_getCarImageActivity, "field 'memoInfoEt'", EditText.class);
        target.fb = Utils.findRequiredViewAsType(source, R.id.fb__getCarImageActivity, "field 'fb'", FeetBar.class);
        view = Utils.findRequiredView(source, R.id.tv_changeImage_getCarImageActivity, "method 'changeImage'");
        changeImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is forwarded because changeImage toggles that view's selected
                // state.
                target.changeImage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit_getCarImageActivity, "method 'commit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind() {
        OldTakeCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before clearing the fields is what makes a repeated unbind fail fast
        // at the check above.
        this.target = null;

        target.yanchedanFipl = null;
        target.heyingFipl = null;
        target.mileageEt = null;
        target.oilContentTv = null;
        target.memoInfoEt = null;
        target.fb = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        yanchedanView.setOnClickListener(null);
        yanchedanView = null;
        heyingView.setOnClickListener(null);
        heyingView = null;
        changeImageView.setOnClickListener(null);
        changeImageView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
