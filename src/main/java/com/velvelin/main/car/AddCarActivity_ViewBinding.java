/*
 * Fills the view fields of AddCarActivity from its layout and routes clicks on twelve views to the
 * activity's handler methods. The constructor searches the source view tree for each id, checks
 * the view's type and stores it in the activity. Each clickable view is also kept in a private
 * field so that unbind can detach its listener later. Construction must come first and unbind may
 * run once: it clears the activity's fields and listeners, and a second call throws. Clicks go
 * through DebouncingOnClickListener, which suppresses rapid repeated clicks so a handler such as
 * submit is not fired twice by a double tap.
 */
package com.velvelin.main.car;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Provides unbinding for {@link AddCarActivity} elements.
 */
public class AddCarActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and it then serves as the flag
   * that bindings were already cleared.
   */
  private AddCarActivity target;

  /**
   * Each of these private View fields holds a view that received a click listener, so that unbind
   * can remove it; views with no click handler get no such field.
   */
  private View buyCarTimeView;

  private View carModelView;

  private View dataUpdateView;

  private View drivingPermitTimeView;

  private View auxiliaryConfigurationView;

  private View trafficInsuranceExpiryTimeView;

  private View commercialInsuranceCompanyView;

  private View commercialInsuranceExpiryTimeView;

  private View rentSettingView;

  private View submitView;

  private View saveView;

  private View configView;

  /**
   * source is the root searched for every id; any lookup that finds no view, or a view of the
   * wrong type, throws before the remaining bindings are made.
   */
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error message when the id is not found, naming
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.item_dataUpdate_AddCarActivity, "field 'dataUpdateItem' and method 'dataUpdate'");
    // castView checks the type up front, so a layout that uses a different widget under this id
    // fails here instead of causing a ClassCastException later in activity code.
    target.dataUpdateItem = Utils.castView(view, R.id.item_dataUpdate_AddCarActivity, "field 'dataUpdateItem'", TTILayout.class);
    dataUpdateView = view;
    // The listener captures the constructor's target parameter rather than the field, so clearing
    // the field does not stop clicks; unbind removes the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dataUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_carModel_AddCarActivity, "field 'carModelItem' and method 'carModel'");
    target.carModelItem = Utils.castView(view, R.id.item_carModel_AddCarActivity, "field 'carModelItem'", TTILayout.class);
    carModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_buyCarTime_AddCarActivity, "field 'buyCarTimeItem' and method 'chooseBuyCarTime'");
    target.buyCarTimeItem = Utils.castView(view, R.id.item_buyCarTime_AddCarActivity, "field 'buyCarTimeItem'", TTILayout.class);
    buyCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseBuyCarTime();
      }
    });
    // findRequiredViewAsType combines lookup and type check for views that only need a field and
    // have no click handler.
    target.carNumberEt = Utils.findRequiredViewAsType(source, R.id.et_carNumber_AddCarActivity, "field 'carNumberEt'", BaseEditText.class);
    target.carFrameNumberEt = Utils.findRequiredViewAsType(source, R.id.et_carFrameNumber_AddCarActivity, "field 'carFrameNumberEt'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.item_drivingPermitTime_AddCarActivity, "field 'drivingPermitTimeItem' and method 'chooseDrivingPermitTime'");
    target.drivingPermitTimeItem = Utils.castView(view, R.id.item_drivingPermitTime_AddCarActivity, "field 'drivingPermitTimeItem'", TTILayout.class);
    drivingPermitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDrivingPermitTime();
      }
    });
    target.belongsStoresItem = Utils.findRequiredViewAsType(source, R.id.item_belongsStores_AddCarActivity, "field 'belongsStoresItem'", TTILayout.class);
    view = Utils.findRequiredView(source, R.id.item_auxiliaryConfiguration_AddCarActivity, "field 'auxiliaryConfigurationItem' and method 'auxiliaryConfiguration'");
    target.auxiliaryConfigurationItem = Utils.castView(view, R.id.item_auxiliaryConfiguration_AddCarActivity, "field 'auxiliaryConfigurationItem'", TTILayout.class);
    auxiliaryConfigurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.auxiliaryConfiguration();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_trafficInsuranceExpiryTime_AddCarActivity, "field 'trafficInsuranceExpiryTimeItem' and method 'trafficInsuranceExpiryTime'");
    target.trafficInsuranceExpiryTimeItem = Utils.castView(view, R.id.item_trafficInsuranceExpiryTime_AddCarActivity, "field 'trafficInsuranceExpiryTimeItem'", TTILayout.class);
    trafficInsuranceExpiryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trafficInsuranceExpiryTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_commercialInsuranceCompany_AddCarActivity, "field 'commercialInsuranceCompanyItem' and method 'commercialInsuranceCompany'");
    target.commercialInsuranceCompanyItem = Utils.castView(view, R.id.item_commercialInsuranceCompany_AddCarActivity, "field 'commercialInsuranceCompanyItem'", TTILayout.class);
    commercialInsuranceCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commercialInsuranceCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_commercialInsuranceExpiryTime_AddCarActivity, "field 'commercialInsuranceExpiryTimeItem' and method 'commercialInsuranceExpiryTime'");
    target.commercialInsuranceExpiryTimeItem = Utils.castView(view, R.id.item_commercialInsuranceExpiryTime_AddCarActivity, "field 'commercialInsuranceExpiryTimeItem'", TTILayout.class);
    commercialInsuranceExpiryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commercialInsuranceExpiryTime();
      }
    });
    target.commercialInsuranceLinesEt = Utils.findRequiredViewAsType(source, R.id.et_commercialInsuranceLines_AddCarActivity, "field 'commercialInsuranceLinesEt'", BaseEditText.class);
    // These ids end in CarBaseInfo, not AddCarActivity, yet they are searched in the same source
    // tree, so that layout has to be inside this screen's view hierarchy or construction fails.
    target.seatingEt = Utils.findRequiredViewAsType(source, R.id.et_seating_CarBaseInfo, "field 'seatingEt'", BaseEditText.class);
    target.fuelTypeEt = Utils.findRequiredViewAsType(source, R.id.et_fuelType_CarBaseInfo, "field 'fuelTypeEt'", BaseEditText.class);
    target.fuelLabelEt = Utils.findRequiredViewAsType(source, R.id.et_fuelLabel_CarBaseInfo, "field 'fuelLabelEt'", BaseEditText.class);
    target.tankCapacityEt = Utils.findRequiredViewAsType(source, R.id.et_tankCapacity_CarBaseInfo, "field 'tankCapacityEt'", BaseEditText.class);
    target.driveModeEt = Utils.findRequiredViewAsType(source, R.id.et_driveMode_CarBaseInfo, "field 'driveModeEt'", BaseEditText.class);
    target.transmissionTypeEt = Utils.findRequiredViewAsType(source, R.id.et_transmissionType_CarBaseInfo, "field 'transmissionTypeEt'", BaseEditText.class);
    target.displacementEt = Utils.findRequiredViewAsType(source, R.id.et_displacement_CarBaseInfo, "field 'displacementEt'", BaseEditText.class);
    target.virtualCarSb = Utils.findRequiredViewAsType(source, R.id.sb_virtualCar_AddCarActivity, "field 'virtualCarSb'", SwitchButton.class);
    target.virtualCarItemTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_virtualCarItemTitle_AddCarActivity, "field 'virtualCarItemTitleTv'", BaseTextView.class);
    // The id names an include, but the view found under it must be a LinearLayout for the cast to
    // pass.
    target.carConfigLl = Utils.findRequiredViewAsType(source, R.id.include_carConfig_AddCarActivity, "field 'carConfigLl'", LinearLayout.class);
    // Bound for its click only: the activity has no field for this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.item_rentSetting_AddCarActivity, "method 'rentSetting'");
    rentSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rentSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_AddCarActivity, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_AddCarActivity, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_config_AddCarActivity, "method 'config'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // config is the only handler here that receives the clicked view as an argument.
        target.config(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up; after it returns, the activity's bound fields are
   * null and none of the twelve views call back into it.
   */
  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // Reading the field into a local before the check makes a second unbind throw instead of
    // failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views; activity code that reads any of
    // these fields after unbind gets null.
    target.dataUpdateItem = null;
    target.carModelItem = null;
    target.buyCarTimeItem = null;
    target.carNumberEt = null;
    target.carFrameNumberEt = null;
    target.drivingPermitTimeItem = null;
    target.belongsStoresItem = null;
    target.auxiliaryConfigurationItem = null;
    target.trafficInsuranceExpiryTimeItem = null;
    target.commercialInsuranceCompanyItem = null;
    target.commercialInsuranceExpiryTimeItem = null;
    target.commercialInsuranceLinesEt = null;
    target.seatingEt = null;
    target.fuelTypeEt = null;
    target.fuelLabelEt = null;
    target.tankCapacityEt = null;
    target.driveModeEt = null;
    target.transmissionTypeEt = null;
    target.displacementEt = null;
    target.virtualCarSb = null;
    target.virtualCarItemTitleTv = null;
    target.carConfigLl = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, then the stored view reference is dropped.
    dataUpdateView.setOnClickListener(null);
    dataUpdateView = null;
    carModelView.setOnClickListener(null);
    carModelView = null;
    buyCarTimeView.setOnClickListener(null);
    buyCarTimeView = null;
    drivingPermitTimeView.setOnClickListener(null);
    drivingPermitTimeView = null;
    auxiliaryConfigurationView.setOnClickListener(null);
    auxiliaryConfigurationView = null;
    trafficInsuranceExpiryTimeView.setOnClickListener(null);
    trafficInsuranceExpiryTimeView = null;
    commercialInsuranceCompanyView.setOnClickListener(null);
    commercialInsuranceCompanyView = null;
    commercialInsuranceExpiryTimeView.setOnClickListener(null);
    commercialInsuranceExpiryTimeView = null;
    rentSettingView.setOnClickListener(null);
    rentSettingView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    configView.setOnClickListener(null);
    configView = null;
  }
}
