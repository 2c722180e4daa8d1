/*
 * Binds PhoneLoginFragment's inflated root to its fields and click handlers. Three required views
 * become fields. The send-code, login and shop-login views are wired to getVerify, login and
 * showShopLogin. A missing or wrongly typed view fails during construction, before the fragment
 * uses it. unbind clears the fields and listeners and may run only once.
 */
package com.velvelin.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
  private PhoneLoginFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners; the shop-login view is
   * held for that reason alone.
   */
  private View getVerifyView;

  private View loginView;

  private View shopLoginView;

  public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_PhoneLoginFragment, "field 'phoneEt'", BaseEditText.class);
    // The send-code view serves as both field and click target, so one lookup feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_getVerify_PhoneLoginFragment, "field 'sendCodeBtn' and method 'getVerify'");
    target.sendCodeBtn = Utils.castView(view, R.id.tv_getVerify_PhoneLoginFragment, "field 'sendCodeBtn'", BaseTextView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerify();
      }
    });
    target.smsVerifyEt = Utils.findRequiredViewAsType(source, R.id.et_smsVerify_PhoneLoginFragment, "field 'smsVerifyEt'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_PhoneLoginFragment, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopLogin_PhoneLoginFragment, "method 'showShopLogin'");
    shopLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShopLogin();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginFragment target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.sendCodeBtn = null;
    target.smsVerifyEt = null;

    // Detaching the listeners drops the references each anonymous listener keeps to the fragment.
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    shopLoginView.setOnClickListener(null);
    shopLoginView = null;
  }
}
