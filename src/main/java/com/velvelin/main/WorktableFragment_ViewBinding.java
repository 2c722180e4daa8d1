/*
 * ButterKnife binding for WorktableFragment. The constructor fills the four view fields and gives
 * each of the six entries a click listener that forwards to onViewClicked. unbind reverses all of
 * that, and it may run only once.
 */
package com.velvelin.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.loadlayout.LoadLayout;

/**
 * Binds the worktable's load layout and lists, and its six entries to onViewClicked, which tells
 * them apart by id. The entry views are kept so unbind can detach their listeners.
 */
public class WorktableFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private WorktableFragment target;

  private View carView;

  private View orderView;

  private View contractView;

  private View financialView;

  private View dataView;

  private View safetyView;

  public WorktableFragment_ViewBinding(final WorktableFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_WorktableFragment, "field 'loadLayout'", LoadLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.rv_data_WorktableFragment, "field 'dataRv'", RecyclerView.class);
    target.statisticsRv = Utils.findRequiredViewAsType(source, R.id.rv_statistics_WorktableFragment, "field 'statisticsRv'", RecyclerView.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.rv_message_WorktableFragment, "field 'messageRv'", RecyclerView.class);
    // The quoted text names the handler method in the error thrown when this view is missing.
    view = Utils.findRequiredView(source, R.id.tv_car_WorktableFragment, "method 'onViewClicked'");
    carView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's posted
    // re-enable has run, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_WorktableFragment, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_WorktableFragment, "method 'onViewClicked'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_financial_WorktableFragment, "method 'onViewClicked'");
    financialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_WorktableFragment, "method 'onViewClicked'");
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safety_WorktableFragment, "method 'onViewClicked'");
    safetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorktableFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that are being destroyed.
    target.loadLayout = null;
    target.dataRv = null;
    target.statisticsRv = null;
    target.messageRv = null;

    // Removing the listener drops the view's reference to the fragment, which each anonymous
    // listener holds through target.
    carView.setOnClickListener(null);
    carView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    financialView.setOnClickListener(null);
    financialView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    safetyView.setOnClickListener(null);
    safetyView = null;
  }
}
