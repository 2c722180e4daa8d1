/*
 * Binds TradingHistoryBillActivity's status bar view, list, load layout and swipe refresh layout
 * from the given root view in ButterKnife style. All four are required lookups. unbind sets each
 * of the four fields back to null and drops the reference to the activity. A second call to unbind
 * throws, because the cleared target is used as the marker that binding already ended.
 */
package com.velvelin.main.financialmanage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.StatusBarView;
import com.velvelin.customview.loadlayout.LoadLayout;

public class TradingHistoryBillActivity_ViewBinding implements Unbinder {
  private TradingHistoryBillActivity target;

  public TradingHistoryBillActivity_ViewBinding(TradingHistoryBillActivity target, View source) {
    this.target = target;

    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_TradingHistoryBillActivity, "field 'sbv'", StatusBarView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_TradingHistoryBillActivity, "field 'rv'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_TradingHistoryBillActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_TradingHistoryBillActivity, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TradingHistoryBillActivity target = this.target;
    // The cleared target marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.rv = null;
    target.loadLayout = null;
    target.srl = null;
  }
}
