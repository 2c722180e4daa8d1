/*
 * Wires BackCarInfoActivity's views for ButterKnife: the constructor looks up three required
 * fields in the source view and attaches debounced click handlers that forward to the target's
 * sign, close and onCarImageClick methods, keeping each clicked view in a field. unbind reverses
 * this by nulling the target's fields and detaching every listener, and it may run only once per
 * binding.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.InputTextLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class BackCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this to reject a second call.
   */
  private BackCarInfoActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener it attached.
   */
  private View closeView;

  private View signView;

  private View carImage1View;

  private View carImage2View;

  private View carImage3View;

  private View carImage4View;

  public BackCarInfoActivity_ViewBinding(final BackCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view has another type, so a layout change that drops one of these ids breaks
    // binding when the screen opens.
    target.carImgGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_carImgGroup_BackCarInfoActivity, "field 'carImgGroupLl'", LinearLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_BackCarInfoActivity, "field 'loadLayout'", LoadLayout.class);
    target.mileageItem = Utils.findRequiredViewAsType(source, R.id.item_mileage_BackCarInfoActivity, "field 'mileageItem'", InputTextLayout.class);
    view = Utils.findRequiredView(source, R.id.item_sign_BackCarInfoActivity, "method 'sign'");
    signView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a fast double tap calls sign only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_BackCarInfoActivity, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage1_BackCarInfoActivity, "method 'onCarImageClick'");
    carImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    // All four image views call the same onCarImageClick(v). The target tells them apart by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.iv_carImage2_BackCarInfoActivity, "method 'onCarImageClick'");
    carImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage3_BackCarInfoActivity, "method 'onCarImageClick'");
    carImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage4_BackCarInfoActivity, "method 'onCarImageClick'");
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
    BackCarInfoActivity target = this.target;
    // Captures and clears the target first, so a second unbind hits this check instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carImgGroupLl = null;
    target.loadLayout = null;
    target.mileageItem = null;

    // Removing the listeners drops the anonymous classes that hold the target, so these views no
    // longer keep the activity reachable.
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
