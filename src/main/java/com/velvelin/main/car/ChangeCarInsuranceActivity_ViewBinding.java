/*
 * Binds ChangeCarInsuranceActivity's views to the layout. The constructor looks up each required
 * view in source, casts and assigns the four fields, and gives each of the four click targets a
 * debounced listener that calls the matching handler on the activity. unbind reverses this once:
 * it nulls the activity's fields, detaches the listeners and drops the held views. The description
 * strings are used only in the error thrown when a required view is missing or has the wrong type.
 */
package com.velvelin.main.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.TTILayout;

public class ChangeCarInsuranceActivity_ViewBinding implements Unbinder {
  private ChangeCarInsuranceActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View trafficInsuranceExpiryTimeView;

  private View commercialInsuranceCompanyView;

  private View commercialInsuranceExpiryTimeView;

  private View saveView;

  public ChangeCarInsuranceActivity_ViewBinding(final ChangeCarInsuranceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source. castView then checks that the view is a TTILayout.
    view = Utils.findRequiredView(source, R.id.item_trafficInsuranceExpiryTime_ChangeCarInsuranceActivity, "field 'trafficInsuranceExpiryTimeItem' and method 'trafficInsuranceExpiryTime'");
    target.trafficInsuranceExpiryTimeItem = Utils.castView(view, R.id.item_trafficInsuranceExpiryTime_ChangeCarInsuranceActivity, "field 'trafficInsuranceExpiryTimeItem'", TTILayout.class);
    trafficInsuranceExpiryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trafficInsuranceExpiryTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_commercialInsuranceCompany_ChangeCarInsuranceActivity, "field 'commercialInsuranceCompanyItem' and method 'commercialInsuranceCompany'");
    target.commercialInsuranceCompanyItem = Utils.castView(view, R.id.item_commercialInsuranceCompany_ChangeCarInsuranceActivity, "field 'commercialInsuranceCompanyItem'", TTILayout.class);
    commercialInsuranceCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commercialInsuranceCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_commercialInsuranceExpiryTime_ChangeCarInsuranceActivity, "field 'commercialInsuranceExpiryTimeItem' and method 'commercialInsuranceExpiryTime'");
    target.commercialInsuranceExpiryTimeItem = Utils.castView(view, R.id.item_commercialInsuranceExpiryTime_ChangeCarInsuranceActivity, "field 'commercialInsuranceExpiryTimeItem'", TTILayout.class);
    commercialInsuranceExpiryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commercialInsuranceExpiryTime();
      }
    });
    // Bound as a field only, with no click handler, so no view reference is kept for it.
    target.commercialInsuranceLinesEt = Utils.findRequiredViewAsType(source, R.id.et_commercialInsuranceLines_ChangeCarInsuranceActivity, "field 'commercialInsuranceLinesEt'", BaseEditText.class);
    // The save button has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_save_ChangeCarInsuranceActivity, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeCarInsuranceActivity target = this.target;
    // A second unbind call fails here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trafficInsuranceExpiryTimeItem = null;
    target.commercialInsuranceCompanyItem = null;
    target.commercialInsuranceExpiryTimeItem = null;
    target.commercialInsuranceLinesEt = null;

    trafficInsuranceExpiryTimeView.setOnClickListener(null);
    trafficInsuranceExpiryTimeView = null;
    commercialInsuranceCompanyView.setOnClickListener(null);
    commercialInsuranceCompanyView = null;
    commercialInsuranceExpiryTimeView.setOnClickListener(null);
    commercialInsuranceExpiryTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
