/*
 * Connects PhoneBindActivity's layout to its fields and click handlers. The constructor looks up
 * each required view by id, casts it to the field's type and stores it in the target, then wires
 * the send-code view to getVerify and the confirm view to confirm. A missing or wrongly typed view
 * fails here, before the activity uses it. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.velvelin.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  private PhoneBindActivity target;

  private View verifyView;

  private View confirmView;

  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_PhoneBindActivity, "field 'phoneEt'", BaseEditText.class);
    // The send-code view is both a field and a click target, so one lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify_PhoneBindActivity, "field 'sendCodeBtn' and method 'getVerify'");
    target.sendCodeBtn = Utils.castView(view, R.id.tv_verify_PhoneBindActivity, "field 'sendCodeBtn'", BaseTextView.class);
    verifyView = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not start two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.et_verify_PhoneBindActivity, "field 'verifyEt'", BaseEditText.class);
    target.oldPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_oldPhone_PhoneBindActivity, "field 'oldPhoneTv'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_PhoneBindActivity, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBindActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.sendCodeBtn = null;
    target.verifyEt = null;
    target.oldPhoneTv = null;

    // Detaching the listeners drops the references each anonymous listener keeps to the activity.
    verifyView.setOnClickListener(null);
    verifyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
