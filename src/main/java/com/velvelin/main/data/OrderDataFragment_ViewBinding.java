/*
 * Connects OrderDataFragment's two load layouts, two column charts and two year labels to views
 * found by id under source. Clicks on the year labels are routed to year() and year2(). unbind
 * clears every bound field and both click listeners, and it throws if called a second time.
 */
package com.velvelin.main.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;

import lecho.lib.hellocharts.view.ColumnChartView;

public class OrderDataFragment_ViewBinding implements Unbinder {
  private OrderDataFragment target;

  /**
   * yearView and year2View keep the clickable views so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View yearView;

  private View year2View;

  public OrderDataFragment_ViewBinding(final OrderDataFragment target, View source) {
    this.target = target;

    View view;
    target.loadLayout1 = Utils.findRequiredViewAsType(source, R.id.loadLayout_OrderDataFragment, "field 'loadLayout1'", LoadLayout.class);
    // The year view is looked up once and used for both yearTv and the click handler. A missing id
    // fails with the given description.
    view = Utils.findRequiredView(source, R.id.tv_year_OrderDataFragment, "field 'yearTv' and method 'year'");
    target.yearTv = Utils.castView(view, R.id.tv_year_OrderDataFragment, "field 'yearTv'", BaseTextView.class);
    yearView = view;
    // Debounced, so a rapid second tap is dropped instead of opening a second picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.year();
      }
    });
    target.ccv1 = Utils.findRequiredViewAsType(source, R.id.ccv_top7_OrderDataFragment, "field 'ccv1'", ColumnChartView.class);
    target.loadLayout2 = Utils.findRequiredViewAsType(source, R.id.loadLayout2_OrderDataFragment, "field 'loadLayout2'", LoadLayout.class);
    // Same pattern for the count chart's year label, which calls year2().
    view = Utils.findRequiredView(source, R.id.tv_year2_OrderDataFragment, "field 'year2Tv' and method 'year2'");
    target.year2Tv = Utils.castView(view, R.id.tv_year2_OrderDataFragment, "field 'year2Tv'", BaseTextView.class);
    year2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.year2();
      }
    });
    target.ccv2 = Utils.findRequiredViewAsType(source, R.id.ccv_2_OrderDataFragment, "field 'ccv2'", ColumnChartView.class);
  }

  @Override
  public void unbind() {
    OrderDataFragment target = this.target;
    // target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout1 = null;
    target.yearTv = null;
    target.ccv1 = null;
    target.loadLayout2 = null;
    target.year2Tv = null;
    target.ccv2 = null;

    yearView.setOnClickListener(null);
    yearView = null;
    year2View.setOnClickListener(null);
    year2View = null;
  }
}
