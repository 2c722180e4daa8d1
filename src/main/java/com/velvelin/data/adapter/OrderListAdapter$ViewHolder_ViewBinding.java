/*
 * Binds the views of one OrderListAdapter.ViewHolder row. Each field is found by id in the
 * inflated row view and cast to its declared type, and all of them are set to null again in
 * unbind. The constructor needs a view that contains all sixteen ids, or binding fails, and the
 * failure names the quoted field. unbind may be called only once, because the target reference is
 * cleared first and a second call throws.
 */
package com.velvelin.data.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound. It becomes null after unbind, which marks the bindings as
   * cleared.
   */
  private OrderListAdapter.ViewHolder target;

  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent from source; the quoted text names
    // the field in that failure.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.tv_type_OrderListItem2, "field 'typeTv'", BaseTextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_OrderListItem2, "field 'timeTv'", BaseTextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_orderId_OrderListItem2, "field 'orderIdTv'", BaseTextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_OrderListItem2, "field 'statusTv'", BaseTextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_OrderListItem2, "field 'iv'", ImageView.class);
    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.tv_carName_OrderListItem2, "field 'carNameTv'", BaseTextView.class);
    target.carInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_carInfo_OrderListItem2, "field 'carInfoTv'", BaseTextView.class);
    target.rentalTv = Utils.findRequiredViewAsType(source, R.id.tv_rental_OrderListItem2, "field 'rentalTv'", BaseTextView.class);
    // These ids come from included layouts, so the included layouts must be part of the row's view
    // hierarchy.
    target.takeDateTv = Utils.findRequiredViewAsType(source, R.id.tv_takeDate_RentCatTimeIncludeLayout, "field 'takeDateTv'", BaseTextView.class);
    target.takeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_takeTime_RentCatTimeIncludeLayout, "field 'takeTimeTv'", BaseTextView.class);
    target.intervalDateTv = Utils.findRequiredViewAsType(source, R.id.tv_intervalDate_RentCatTimeIncludeLayout, "field 'intervalDateTv'", BaseTextView.class);
    target.backDateTv = Utils.findRequiredViewAsType(source, R.id.tv_backDate_RentCatTimeIncludeLayout, "field 'backDateTv'", BaseTextView.class);
    target.backTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_backTime_RentCatTimeIncludeLayout, "field 'backTimeTv'", BaseTextView.class);
    target.takeAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_takeAddress_AddressOrderInfoIncludeLayout, "field 'takeAddressTv'", BaseTextView.class);
    target.backAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_backAddress_AddressOrderInfoIncludeLayout, "field 'backAddressTv'", BaseTextView.class);
    // The ViewHolder attaches click listeners to this group's children right after binding, so the
    // field must be set before its constructor continues.
    target.btnGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_btnGroup_OrderListItem2, "field 'btnGroupLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.typeTv = null;
    target.timeTv = null;
    target.orderIdTv = null;
    target.statusTv = null;
    target.iv = null;
    target.carNameTv = null;
    target.carInfoTv = null;
    target.rentalTv = null;
    target.takeDateTv = null;
    target.takeTimeTv = null;
    target.intervalDateTv = null;
    target.backDateTv = null;
    target.backTimeTv = null;
    target.takeAddressTv = null;
    target.backAddressTv = null;
    target.btnGroupLl = null;
  }
}
