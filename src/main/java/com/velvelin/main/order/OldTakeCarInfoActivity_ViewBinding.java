/*
 * Connects OldTakeCarInfoActivity's fields to views in its layout and sends clicks on the two
 * photo layouts to the activity's yanchedan and heying methods. The constructor looks up each view
 * by id and casts it to the field's type. For the two clickable views it also keeps a private
 * reference here, so unbind can remove their listeners later. unbind may run only once: it clears
 * the activity's six fields and both listeners, so the views no longer reach the activity.
 */
package com.velvelin.main.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.FileInfoPhotoLayout;

public class OldTakeCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private OldTakeCarInfoActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View yanchedanView;

  private View heyingView;

  public OldTakeCarInfoActivity_ViewBinding(final OldTakeCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fipl_yanchedan_OldTakeCarInfoActivity, "field 'yanchedanFipl' and method 'yanchedan'");
    target.yanchedanFipl = Utils.castView(view, R.id.fipl_yanchedan_OldTakeCarInfoActivity, "field 'yanchedanFipl'", FileInfoPhotoLayout.class);
    yanchedanView = view;
    // The debouncing listener drops taps that arrive before the main thread's next pass, so a
    // quick double tap calls yanchedan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yanchedan();
      }
    });
    view = Utils.findRequiredView(source, R.id.fipl_heying_OldTakeCarInfoActivity, "field 'heyingFipl' and method 'heying'");
    target.heyingFipl = Utils.castView(view, R.id.fipl_heying_OldTakeCarInfoActivity, "field 'heyingFipl'", FileInfoPhotoLayout.class);
    heyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heying();
      }
    });
    target.mileageEt = Utils.findRequiredViewAsType(source, R.id.et_mileage_OldTakeCarInfoActivity, "field 'mileageEt'", BaseEditText.class);
    target.oilContentTv = Utils.findRequiredViewAsType(source, R.id.et_oilContent_OldTakeCarInfoActivity, "field 'oilContentTv'", BaseTextView.class);
    target.memoInfoEt = Utils.findRequiredViewAsType(source, R.id.et_memoInfo_OldTakeCarInfoActivity, "field 'memoInfoEt'", BaseEditText.class);
    target.fb = Utils.findRequiredViewAsType(source, R.id.fb__OldTakeCarInfoActivity, "field 'fb'", FeetBar.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before the field is nulled, so the clears below can still reach
    // the activity; a second call sees null and throws.
    OldTakeCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yanchedanFipl = null;
    target.heyingFipl = null;
    target.mileageEt = null;
    target.oilContentTv = null;
    target.memoInfoEt = null;
    target.fb = null;

    yanchedanView.setOnClickListener(null);
    yanchedanView = null;
    heyingView.setOnClickListener(null);
    heyingView = null;
  }
}
