/*
 * Binds TradingDetailActivity's load layout from the given root view in ButterKnife style. unbind
 * clears that field, and throws if the binding was already cleared.
 */
package com.velvelin.main.financialmanage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.loadlayout.LoadLayout;

public class TradingDetailActivity_ViewBinding implements Unbinder {
  private TradingDetailActivity target;

  public TradingDetailActivity_ViewBinding(TradingDetailActivity target, View source) {
    this.target = target;

    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_TradingDetailActivity, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    TradingDetailActivity target = this.target;
    // A second call to unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
  }
}
