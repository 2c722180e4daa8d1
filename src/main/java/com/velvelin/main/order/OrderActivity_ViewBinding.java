/*
 * Wires OrderActivity's annotated fields and click methods to views in its layout. Seven views are
 * stored into activity fields. Eight views get debounced click listeners: four call orderManager,
 * one calls commentsManager, and one each calls illegal, riskControl and carGps. Each clickable
 * view is also kept in a private field here, including the three that have no activity field, so
 * unbind can detach every listener. unbind may run only once: it nulls the activity fields first,
 * then removes the listeners.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.DoubleLineTextLayout;
import com.velvelin.customview.ITLayout;
import com.velvelin.customview.TitleLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private OrderActivity target;

  /**
   * This and the private view fields below exist only so unbind can clear listeners; the last
   * three have no matching activity field.
   */
  private View title1ItemView;

  private View title2ItemView;

  private View title3ItemView;

  private View orderManageView;

  private View commentsManageView;

  private View illegalView;

  private View riskControlView;

  private View carGpsView;

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not a DoubleLineTextLayout.
    view = Utils.findRequiredView(source, R.id.item_1_OrderActivity, "field 'title1Item' and method 'orderManager'");
    target.title1Item = Utils.castView(view, R.id.item_1_OrderActivity, "field 'title1Item'", DoubleLineTextLayout.class);
    title1ItemView = view;
    // Debouncing drops taps that arrive before the main thread's next pass, so a double tap runs
    // orderManager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_2_OrderActivity, "field 'title2Item' and method 'orderManager'");
    target.title2Item = Utils.castView(view, R.id.item_2_OrderActivity, "field 'title2Item'", DoubleLineTextLayout.class);
    title2ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_3_OrderActivity, "field 'title3Item' and method 'orderManager'");
    target.title3Item = Utils.castView(view, R.id.item_3_OrderActivity, "field 'title3Item'", DoubleLineTextLayout.class);
    title3ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderManager();
      }
    });
    // This is the fourth view routed to orderManager, after the three tiles.
    view = Utils.findRequiredView(source, R.id.it_orderManage_OrderActivity, "field 'orderManageIt' and method 'orderManager'");
    target.orderManageIt = Utils.castView(view, R.id.it_orderManage_OrderActivity, "field 'orderManageIt'", ITLayout.class);
    orderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.it_commentsManage_OrderActivity, "field 'commentsManageIt' and method 'commentsManager'");
    target.commentsManageIt = Utils.castView(view, R.id.it_commentsManage_OrderActivity, "field 'commentsManageIt'", ITLayout.class);
    commentsManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentsManager();
      }
    });
    // These two are plain field bindings with no click handler, so no view reference is kept for
    // them here.
    target.newOrderLl = Utils.findRequiredViewAsType(source, R.id.ll_newOrder_OrderActivity, "field 'newOrderLl'", LinearLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_OrderActivity, "field 'tl'", TitleLayout.class);
    // A click-only binding: the view is found but not cast or stored in the activity, only kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.nb_illegal_OrderActivity, "method 'illegal'");
    illegalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.illegal();
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_riskControl_OrderActivity, "method 'riskControl'");
    riskControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.riskControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.nb_carGps_OrderActivity, "method 'carGps'");
    carGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carGps();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // Target is copied and then nulled, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1Item = null;
    target.title2Item = null;
    target.title3Item = null;
    target.orderManageIt = null;
    target.commentsManageIt = null;
    target.newOrderLl = null;
    target.tl = null;

    // Removing the listeners drops the anonymous classes' capture of target, so the views no
    // longer keep the activity reachable.
    title1ItemView.setOnClickListener(null);
    title1ItemView = null;
    title2ItemView.setOnClickListener(null);
    title2ItemView = null;
    title3ItemView.setOnClickListener(null);
    title3ItemView = null;
    orderManageView.setOnClickListener(null);
    orderManageView = null;
    commentsManageView.setOnClickListener(null);
    commentsManageView = null;
    illegalView.setOnClickListener(null);
    illegalView = null;
    riskControlView.setOnClickListener(null);
    riskControlView = null;
    carGpsView.setOnClickListener(null);
    carGpsView = null;
  }
}
