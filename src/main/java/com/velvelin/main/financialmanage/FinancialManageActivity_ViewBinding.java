/*
 * Connects FinancialManageActivity's annotated fields and click methods to the views inside a
 * given source view, and reverses that in unbind. The constructor looks up each view by id,
 * assigns the seven fields, and wires the three clickable rows to historyTradingBill,
 * mouthDealOrder and changeYear. unbind nulls those fields and removes the listeners, and can
 * succeed only once per instance.
 */
package com.velvelin.main.financialmanage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class FinancialManageActivity_ViewBinding implements Unbinder {
  private FinancialManageActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners.
   */
  private View historyTradingBillView;

  private View mouthDealOrderView;

  private View yearView;

  public FinancialManageActivity_ViewBinding(final FinancialManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout lacking any of these
    // ids fails at bind time rather than leaving a null field; the quoted text names the member in
    // that error.
    target.dealOrderBackLl = Utils.findRequiredView(source, R.id.ll_dealOrderBackground_FinancialManageActivity, "field 'dealOrderBackLl'");
    target.dealOrderGroup = Utils.findRequiredView(source, R.id.ll_dealOrderGroup_FinancialManageActivity, "field 'dealOrderGroup'");
    target.chart = Utils.findRequiredViewAsType(source, R.id.lcv_FinancialManageActivity, "field 'chart'", LineChartView.class);
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.tv_year_FinancialManageActivity, "field 'yearTv'", BaseTextView.class);
    target.monthAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_monthAmount_FinancialManageActivity, "field 'monthAmountTv'", BaseTextView.class);
    target.accruedAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_accruedAmount_FinancialManageActivity, "field 'accruedAmountTv'", BaseTextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_FinancialManageActivity, "field 'tl'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_historyTradingBill_FinancialManageActivity, "method 'historyTradingBill'");
    historyTradingBillView = view;
    // DebouncingOnClickListener drops repeat clicks until the current one has been handled, so a
    // quick double tap starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.historyTradingBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mouthDealOrder_FinancialManageActivity, "method 'mouthDealOrder'");
    mouthDealOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mouthDealOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year_FinancialManageActivity, "method 'changeYear'");
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeYear();
      }
    });
  }

  @Override
  public void unbind() {
    FinancialManageActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dealOrderBackLl = null;
    target.dealOrderGroup = null;
    target.chart = null;
    target.yearTv = null;
    target.monthAmountTv = null;
    target.accruedAmountTv = null;
    target.tl = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // click handlers.
    historyTradingBillView.setOnClickListener(null);
    historyTradingBillView = null;
    mouthDealOrderView.setOnClickListener(null);
    mouthDealOrderView = null;
    yearView.setOnClickListener(null);
    yearView = null;
  }
}
