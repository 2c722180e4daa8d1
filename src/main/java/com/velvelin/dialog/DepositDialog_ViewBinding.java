/*
 * Connects the deposit dialog's two method options and two input fields to its fields, and routes
 * option, close and save clicks to its handlers. The four clickable views are kept here so unbind
 * can detach their listeners and clear the dialog's field references.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;

public class DepositDialog_ViewBinding implements Unbinder {
  private DepositDialog target;

  private View viewOnlineGet;

  private View viewDownLineGet;

  private View viewClose;

  private View viewSave;

  /**
   * Every id here must exist in the dialog's layout, including the car-deposit field, which the
   * dialog may hide but never removes.
   */
  public DepositDialog_ViewBinding(final DepositDialog target, View source) {
    this.target = target;

    View view;
    // Both method options call the same handler, which compares the clicked view with its two
    // fields to decide the selection.
    view = Utils.findRequiredView(source, R.id.tv_onlineGet_DepositDialog, "field 'onlineGetTv' and method 'seletcedChange'");
    target.onlineGetTv = Utils.castView(view, R.id.tv_onlineGet_DepositDialog, "field 'onlineGetTv'", BaseTextView.class);
    viewOnlineGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seletcedChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_downLineGet_DepositDialog, "field 'downLineGetTv' and method 'seletcedChange'");
    target.downLineGetTv = Utils.castView(view, R.id.tv_downLineGet_DepositDialog, "field 'downLineGetTv'", BaseTextView.class);
    viewDownLineGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seletcedChange(v);
      }
    });
    // The input fields are bound only as fields, with no listener.
    target.carDepositEt = Utils.findRequiredViewAsType(source, R.id.et_carDeposit_DepositDialog, "field 'carDepositEt'", BaseEditText.class);
    target.defaultProtectionPaymentEt = Utils.findRequiredViewAsType(source, R.id.et_defaultProtectionPayment_DepositDialog, "field 'defaultProtectionPaymentEt'", BaseEditText.class);
    // Close and save exist only as click targets, so the dialog keeps no field for them.
    view = Utils.findRequiredView(source, R.id.iv_close_DepositDialog, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_DepositDialog, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    DepositDialog target = this.target;
    // A second unbind call finds target already cleared and throws instead of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineGetTv = null;
    target.downLineGetTv = null;
    target.carDepositEt = null;
    target.defaultProtectionPaymentEt = null;

    // Detaching the listeners drops the anonymous handlers that hold the dialog.
    viewOnlineGet.setOnClickListener(null);
    viewOnlineGet = null;
    viewDownLineGet.setOnClickListener(null);
    viewDownLineGet = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
