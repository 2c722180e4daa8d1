/*
 * Binds the shop login fragment's layout views to its fields and routes clicks on five views to
 * its methods. The constructor looks up every view by id, failing if a required view is missing or
 * has the wrong type, stores each into the fragment, and attaches debouncing click listeners.
 * unbind undoes this: it nulls the fragment fields, detaches every listener and drops its own
 * references. It must be called once, after the constructor; a second call throws.
 */
package com.velvelin.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.LoginInputLayout;

public class ShopLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; nulled by unbind, which is how a repeated unbind is detected.
   */
  private ShopLoginFragment target;

  /**
   * Clicked views are kept here as well as in the fragment so unbind can remove their listeners;
   * the SMS-login and change-password views have no fragment field and are reachable only through
   * these.
   */
  private View verifyIconView;

  private View loginView;

  private View smsLoginView;

  private View changePwView;

  private View verifyResultView;

  public ShopLoginFragment_ViewBinding(final ShopLoginFragment target, View source) {
    this.target = target;

    View view;
    target.numberItem = Utils.findRequiredViewAsType(source, R.id.item_number_shopLoginFragment, "field 'numberItem'", LoginInputLayout.class);
    target.idItem = Utils.findRequiredViewAsType(source, R.id.item_id_shopLoginFragment, "field 'idItem'", LoginInputLayout.class);
    target.pwdItem = Utils.findRequiredViewAsType(source, R.id.item_pwd_shopLoginFragment, "field 'pwdItem'", LoginInputLayout.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verifyCode_shopLoginFragment, "field 'verifyCodeEt'", BaseEditText.class);
    // The result text and the icon beside it both call initData, so a tap on either has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.tv_verify_shopLoginFragment, "field 'verifyResultTv' and method 'initData'");
    target.verifyResultTv = Utils.castView(view, R.id.tv_verify_shopLoginFragment, "field 'verifyResultTv'", TextView.class);
    verifyResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initData();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify_shopLoginFragment, "field 'verifyIv' and method 'initData'");
    target.verifyIv = Utils.castView(view, R.id.iv_verify_shopLoginFragment, "field 'verifyIv'", ImageView.class);
    verifyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initData();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_shopLoginFragment, "field 'loginBtn' and method 'login'");
    // The login button is stored as a plain View, with no type check beyond being found.
    target.loginBtn = view;
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.verifyCodeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode_shopLoginFragment, "field 'verifyCodeTitleTv'", BaseTextView.class);
    // Only a click handler is bound here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.nb_smsLogin_shopLoginFragment, "method 'smsLogin'");
    smsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.smsLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changePw_showLoginFragment, "method 'changePw'");
    changePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePw();
      }
    });
  }

  @Override
  public void unbind() {
    ShopLoginFragment target = this.target;
    // Clearing target before touching anything else makes a second unbind fail at this check
    // rather than on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberItem = null;
    target.idItem = null;
    target.pwdItem = null;
    target.verifyCodeEt = null;
    target.verifyResultTv = null;
    target.verifyIv = null;
    target.loginBtn = null;
    target.verifyCodeTitleTv = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // the fragment reachable after unbind.
    verifyResultView.setOnClickListener(null);
    verifyResultView = null;
    verifyIconView.setOnClickListener(null);
    verifyIconView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
    changePwView.setOnClickListener(null);
    changePwView = null;
  }
}
