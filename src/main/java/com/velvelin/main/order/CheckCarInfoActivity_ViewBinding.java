/*
 * Connects a CheckCarInfoActivity to its view tree. The constructor stores the image group and the
 * mileage item in the activity's fields and sets debounced listeners that call sign(), close() and
 * onCarImageClick(v). It keeps each clicked view in a field. unbind() clears the activity's
 * fields, detaches each stored listener and nulls the views. It can run only once, because it
 * clears target first and throws when target is already null.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.InputTextLayout;

public class CheckCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check there relies on this.
   */
  private CheckCarInfoActivity target;

  private View signView;

  private View closeView;

  private View carImage1View;

  private View carImage2View;

  private View carImage3View;

  private View carImage4View;

  public CheckCarInfoActivity_ViewBinding(final CheckCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // Both field lookups are required and type-checked; a missing id or a wrong view class throws
    // with the field name from the description.
    target.carImgGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_carImgGroup_CheckCarInfoActivity, "field 'carImgGroupLl'", LinearLayout.class);
    target.meleageItem = Utils.findRequiredViewAsType(source, R.id.item_mileage_CheckCarInfoActivity, "field 'meleageItem'", InputTextLayout.class);
    // The sign item is bound only as a click target, so its view is kept here for unbind() instead
    // of in an activity field.
    view = Utils.findRequiredView(source, R.id.item_sign_CheckCarInfoActivity, "method 'sign'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_CheckCarInfoActivity, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // The four image views share onCarImageClick(v), which picks the image by the id of v.
    view = Utils.findRequiredView(source, R.id.iv_carImage1_CheckCarInfoActivity, "method 'onCarImageClick'");
    carImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage2_CheckCarInfoActivity, "method 'onCarImageClick'");
    carImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage3_CheckCarInfoActivity, "method 'onCarImageClick'");
    carImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage4_CheckCarInfoActivity, "method 'onCarImageClick'");
    carImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() throw instead of acting on views that were
    // already released.
    this.target = null;

    target.carImgGroupLl = null;
    target.meleageItem = null;

    // Removing each listener drops its hold on the activity, reached through the anonymous class,
    // before the stored view reference is cleared.
    signView.setOnClickListener(null);
    signView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    carImage1View.setOnClickListener(null);
    carImage1View = null;
    carImage2View.setOnClickListener(null);
    carImage2View = null;
    carImage3View.setOnClickListener(null);
    carImage3View = null;
    carImage4View.setOnClickListener(null);
    carImage4View = null;
  }
}
