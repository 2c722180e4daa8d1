/*
 * Binds CreateContractActivity's annotated fields to their views in the given source, and routes
 * clicks on the create button to createContract. unbind reverses this: it nulls each bound field
 * and removes the click listener. A second unbind throws IllegalStateException, because the target
 * has already been cleared.
 */
package com.velvelin.main.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.loadlayout.LoadLayout;

public class CreateContractActivity_ViewBinding implements Unbinder {
  private CreateContractActivity target;

  private View createContractView;

  public CreateContractActivity_ViewBinding(final CreateContractActivity target, View source) {
    this.target = target;

    View view;
    target.signAddressEt = Utils.findRequiredViewAsType(source, R.id.et_signAddress_CreateContractActivity, "field 'signAddressEt'", BaseEditText.class);
    target.homeAddressEt = Utils.findRequiredViewAsType(source, R.id.et_homeAddress_CreateContractActivity, "field 'homeAddressEt'", BaseEditText.class);
    target.drivingCardDataNumberEt = Utils.findRequiredViewAsType(source, R.id.et_drivingCardDataNumber_CreateContractActivity, "field 'drivingCardDataNumberEt'", BaseEditText.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_CreateContractActivity, "field 'loadLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_createContract_CreateContractActivity, "method 'createContract'");
    createContractView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled on
    // the main thread, which guards against a double tap sending the create request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createContract();
      }
    });
  }

  @Override
  public void unbind() {
    CreateContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signAddressEt = null;
    target.homeAddressEt = null;
    target.drivingCardDataNumberEt = null;
    target.loadLayout = null;

    // createContractView is kept only so that this listener can be removed here.
    createContractView.setOnClickListener(null);
    createContractView = null;
  }
}
