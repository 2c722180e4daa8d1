/*
 * Connects a CheckCarActivity to its inflated view tree. The constructor looks up each required
 * view by id, stores the typed ones in the activity's fields, and attaches debounced click
 * listeners that forward to the activity's handler methods. The private View fields keep each
 * clicked view so unbind() can detach its listener later. unbind() nulls the activity's fields and
 * every stored view. It can run only once, because a second call finds target null and throws.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.InputTextLayout;

public class CheckCarActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(); a null value marks the bindings as already cleared.
   */
  private CheckCarActivity target;

  private View saveView;

  private View oldCheckView;

  private View equipmentOnTheCarView;

  private View carStatusView;

  private View remarksView;

  private View signView;

  private View carImage1View;

  private View carImage2View;

  private View carImage3View;

  private View carImage4View;

  private View closeView;

  /**
   * Every lookup is required. Utils throws if an id is missing from source or the view has the
   * wrong type, naming the field or method from the description string, so the layout must contain
   * all of these ids.
   */
  public CheckCarActivity_ViewBinding(final CheckCarActivity target, View source) {
    this.target = target;

    View view;
    target.startOilVolumeTv = Utils.findRequiredViewAsType(source, R.id.tv_startOilVolume_CheckCarActivity, "field 'startOilVolumeTv'", BaseTextView.class);
    target.fb = Utils.findRequiredViewAsType(source, R.id.fb__CheckCarActivity, "field 'fb'", FeetBar.class);
    // One view serves both as the saveTv field and as the save() click target, so it is found once
    // and then cast instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_save_CheckCarActivity, "field 'saveTv' and method 'save'");
    target.saveTv = Utils.castView(view, R.id.tv_save_CheckCarActivity, "field 'saveTv'", BaseTextView.class);
    saveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on save runs
    // save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.carImgGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_carImgGroup_CheckCarActivity, "field 'carImgGroupLl'", LinearLayout.class);
    target.carNumberItem = Utils.findRequiredViewAsType(source, R.id.item_carNumber_CheckCarActivity, "field 'carNumberItem'", InputTextLayout.class);
    target.carModelItem = Utils.findRequiredViewAsType(source, R.id.item_carModel_CheckCarActivity, "field 'carModelItem'", InputTextLayout.class);
    target.meleageItem = Utils.findRequiredViewAsType(source, R.id.item_mileage_CheckCarActivity, "field 'meleageItem'", InputTextLayout.class);
    // Views bound only to a method get no activity field; the local view is kept in oldCheckView
    // solely so unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_traditionalCheckCar_CheckCarActivity, "method 'oldCheck'");
    oldCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oldCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_equipmentOnTheCar_CheckCarActivity, "method 'equipmentOnTheCar'");
    equipmentOnTheCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.equipmentOnTheCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_carStatus_CheckCarActivity, "method 'carStatus'");
    carStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remarks_CheckCarActivity, "method 'remarksPw'");
    remarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remarksPw();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sign_CheckCarActivity, "method 'sign'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    // All four image views call the same onCarImageClick(v). The passed view is how the target tells
    // which image was tapped.
    view = Utils.findRequiredView(source, R.id.iv_carImage1_CheckCarActivity, "method 'onCarImageClick'");
    carImage1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage2_CheckCarActivity, "method 'onCarImageClick'");
    carImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage3_CheckCarActivity, "method 'onCarImageClick'");
    carImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_carImage4_CheckCarActivity, "method 'onCarImageClick'");
    carImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarImageClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_CheckCarActivity, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before anything else, so a
    // repeated unbind() throws instead of touching the views again.
    CheckCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout being released.
    target.startOilVolumeTv = null;
    target.fb = null;
    target.saveTv = null;
    target.carImgGroupLl = null;
    target.carNumberItem = null;
    target.carModelItem = null;
    target.meleageItem = null;

    // Each anonymous listener holds the activity, so removing it breaks the view-to-activity link
    // before the stored view reference is dropped.
    saveView.setOnClickListener(null);
    saveView = null;
    oldCheckView.setOnClickListener(null);
    oldCheckView = null;
    equipmentOnTheCarView.setOnClickListener(null);
    equipmentOnTheCarView = null;
    carStatusView.setOnClickListener(null);
    carStatusView = null;
    remarksView.setOnClickListener(null);
    remarksView = null;
    signView.setOnClickListener(null);
    signView = null;
    carImage1View.setOnClickListener(null);
    carImage1View = null;
    carImage2View.setOnClickListener(null);
    carImage2View = null;
    carImage3View.setOnClickListener(null);
    carImage3View = null;
    carImage4View.setOnClickListener(null);
    carImage4View = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
