/*
 * Binds MonthTradingBillActivity's five view fields from a source view and routes clicks on the
 * confirm view to confirm; unbind reverses this once. The confirm view is looked up once and
 * serves both as the confirmTv field and as the click target.
 */
package com.velvelin.main.financialmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.StatusBarView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class MonthTradingBillActivity_ViewBinding implements Unbinder {
  private MonthTradingBillActivity target;

  private View confirmView;

  public MonthTradingBillActivity_ViewBinding(final MonthTradingBillActivity target, View source) {
    this.target = target;

    View view;
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_MonthTradingBillActivity, "field 'sbv'", StatusBarView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_MonthTradingBillActivity, "field 'rv'", RecyclerView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_MonthTradingBillActivity, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_MonthTradingBillActivity, "field 'loadLayout'", LoadLayout.class);
    // A single lookup serves both the field and the click method; castView then checks the view is
    // a BaseTextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tv_confirm_MonthTradingBillActivity, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.tv_confirm_MonthTradingBillActivity, "field 'confirmTv'", BaseTextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    MonthTradingBillActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.rv = null;
    target.tl = null;
    target.loadLayout = null;
    target.confirmTv = null;

    // Detaching the listener drops the click handler's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
