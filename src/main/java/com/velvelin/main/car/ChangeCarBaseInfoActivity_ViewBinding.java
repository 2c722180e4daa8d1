/*
 * Connects ChangeCarBaseInfoActivity's annotated fields and click handlers to the views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id in source, casts it
 * to the field's type and assigns it on the target. The three clickable views are also kept in
 * fields of this object so unbind can remove their listeners. unbind clears every bound field and
 * listener and may run only once per binding.
 */
package com.velvelin.main.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.kyleduo.switchbutton.SwitchButton;

public class ChangeCarBaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null check is what makes a second unbind fail.
   */
  private ChangeCarBaseInfoActivity target;

  private View buyCarTimeView;

  private View drivingPermitTimeView;

  private View saveView;

  /**
   * Each required lookup throws when the id is missing from source, naming the field or method in
   * its message, so a layout without one of these views fails here and not on first use.
   */
  public ChangeCarBaseInfoActivity_ViewBinding(final ChangeCarBaseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.loadLayout_ChangeCarBaseInfoActivity, "field 'll'", LoadLayout.class);
    target.seatingEt = Utils.findRequiredViewAsType(source, R.id.et_seating_CarBaseInfo, "field 'seatingEt'", BaseEditText.class);
    target.fuelTypeEt = Utils.findRequiredViewAsType(source, R.id.et_fuelType_CarBaseInfo, "field 'fuelTypeEt'", BaseEditText.class);
    target.fuelLabelEt = Utils.findRequiredViewAsType(source, R.id.et_fuelLabel_CarBaseInfo, "field 'fuelLabelEt'", BaseEditText.class);
    target.tankCapacityEt = Utils.findRequiredViewAsType(source, R.id.et_tankCapacity_CarBaseInfo, "field 'tankCapacityEt'", BaseEditText.class);
    target.driveModeEt = Utils.findRequiredViewAsType(source, R.id.et_driveMode_CarBaseInfo, "field 'driveModeEt'", BaseEditText.class);
    target.transmissionTypeEt = Utils.findRequiredViewAsType(source, R.id.et_transmissionType_CarBaseInfo, "field 'transmissionTypeEt'", BaseEditText.class);
    target.displacementEt = Utils.findRequiredViewAsType(source, R.id.et_displacement_CarBaseInfo, "field 'displacementEt'", BaseEditText.class);
    // The purchase-date item is both a bound field and a click target, so it is found once as a
    // plain View, then cast, then given a listener.
    view = Utils.findRequiredView(source, R.id.item_buyCarTime_ChangeCarBaseInfoActivity, "field 'buyCarTimeItem' and method 'chooseBuyCarTime'");
    target.buyCarTimeItem = Utils.castView(view, R.id.item_buyCarTime_ChangeCarBaseInfoActivity, "field 'buyCarTimeItem'", TTILayout.class);
    buyCarTimeView = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBuyCarTime();
      }
    });
    target.carNumberEt = Utils.findRequiredViewAsType(source, R.id.et_carNumber_ChangeCarBaseInfoActivity, "field 'carNumberEt'", BaseEditText.class);
    target.carFrameNumberEt = Utils.findRequiredViewAsType(source, R.id.et_carFrameNumber_ChangeCarBaseInfoActivity, "field 'carFrameNumberEt'", BaseEditText.class);
    target.carModelItem = Utils.findRequiredViewAsType(source, R.id.item_carModel_ChangeCarBaseInfoActivity, "field 'carModelItem'", TTILayout.class);
    view = Utils.findRequiredView(source, R.id.item_drivingPermitTime_ChangeCarBaseInfoActivity, "field 'drivingPermitTimeItem' and method 'drivingPermitTime'");
    target.drivingPermitTimeItem = Utils.castView(view, R.id.item_drivingPermitTime_ChangeCarBaseInfoActivity, "field 'drivingPermitTimeItem'", TTILayout.class);
    drivingPermitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drivingPermitTime();
      }
    });
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb_virtualCar_ChangeCarBaseInfoActivity, "field 'sb'", SwitchButton.class);
    // Save has a handler but no field, so its view is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_save_ChangeCarBaseInfoActivity, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCarBaseInfoActivity target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the views.
    target.ll = null;
    target.seatingEt = null;
    target.fuelTypeEt = null;
    target.fuelLabelEt = null;
    target.tankCapacityEt = null;
    target.driveModeEt = null;
    target.transmissionTypeEt = null;
    target.displacementEt = null;
    target.buyCarTimeItem = null;
    target.carNumberEt = null;
    target.carFrameNumberEt = null;
    target.carModelItem = null;
    target.drivingPermitTimeItem = null;
    target.sb = null;

    // Listeners are removed so a view that outlives the binding no longer calls back into the
    // activity.
    buyCarTimeView.setOnClickListener(null);
    buyCarTimeView = null;
    drivingPermitTimeView.setOnClickListener(null);
    drivingPermitTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
