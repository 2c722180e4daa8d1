/*
 * Connects BackCarEarlyActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and hooks three views to the activity's click
 * methods: the refund-type field to selectBackType, the commit button to commitServer and the time
 * icon to pickTime. unbind undoes this by clearing every field and listener. It may run only once
 * per instance.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

public class BackCarEarlyActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null there, which also marks the
   * binding as spent.
   */
  private BackCarEarlyActivity target;

  /**
   * The three click views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners even for the time icon, which has no field on the activity.
   */
  private View backTypeView;

  private View commitView;

  private View timeView;

  public BackCarEarlyActivity_ViewBinding(final BackCarEarlyActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    target.backTypeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_backTypeTitle_backCarEarlyActivity, "field 'backTypeTitleTv'", TextView.class);
    target.timeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_timeTitle_backCarEarlyActivity, "field 'timeTitleTv'", TextView.class);
    // The description string appears only in the error ButterKnife raises when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_backType_backCarEarlyActivity, "field 'backTypeTv' and method 'selectBackType'");
    target.backTypeTv = Utils.castView(view, R.id.tv_backType_backCarEarlyActivity, "field 'backTypeTv'", TextView.class);
    backTypeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open the
    // list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBackType();
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_backCarEarlyActivity, "field 'timeTv'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_backCarEarlyActivity, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_backCarEarlyActivity, "field 'commitTv' and method 'commitServer'");
    target.commitTv = Utils.castView(view, R.id.tv_commit_backCarEarlyActivity, "field 'commitTv'", TextView.class);
    commitView = view;
    // Debouncing here also keeps a quick double tap from sending the early-return request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitServer();
      }
    });
    target.takeDateTv = Utils.findRequiredViewAsType(source, R.id.tv_takeDate_RentCatTimeIncludeLayout, "field 'takeDateTv'", BaseTextView.class);
    target.takeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_takeTime_RentCatTimeIncludeLayout, "field 'takeTimeTv'", BaseTextView.class);
    target.intervalDateTv = Utils.findRequiredViewAsType(source, R.id.tv_intervalDate_RentCatTimeIncludeLayout, "field 'intervalDateTv'", BaseTextView.class);
    target.backDateTv = Utils.findRequiredViewAsType(source, R.id.tv_backDate_RentCatTimeIncludeLayout, "field 'backDateTv'", BaseTextView.class);
    target.backTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_backTime_RentCatTimeIncludeLayout, "field 'backTimeTv'", BaseTextView.class);
    target.takeAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_takeAddress_AddressOrderInfoIncludeLayout, "field 'takeAddressTv'", BaseTextView.class);
    target.backAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_backAddress_AddressOrderInfoIncludeLayout, "field 'backAddressTv'", BaseTextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus_shopCommentActivity, "field 'orderStatusTv'", BaseTextView.class);
    target.carPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_carPrice_shopCommentActivity, "field 'carPriceTv'", BaseTextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_shopCommentActivity, "field 'orderTimeTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_orderId_shopCommentActivity, "field 'orderIdTv'", TextView.class);
    target.carImgIv = Utils.findRequiredViewAsType(source, R.id.iv_shopCommentActivity, "field 'carImgIv'", ImageView.class);
    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.tv_carName_shopCommentActivity, "field 'carNameTv'", TextView.class);
    target.carInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_carInfo_shopCommentActivity, "field 'carInfoTv'", TextView.class);
    // Only a click method is bound for this id, so the view is cast to nothing and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.iv_time_backCarEarlyActivity, "method 'pickTime'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTime();
      }
    });
  }

  @Override
  public void unbind() {
    BackCarEarlyActivity target = this.target;
    // A second unbind call fails here instead of silently clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backTypeTitleTv = null;
    target.timeTitleTv = null;
    target.backTypeTv = null;
    target.timeTv = null;
    target.et = null;
    target.commitTv = null;
    target.takeDateTv = null;
    target.takeTimeTv = null;
    target.intervalDateTv = null;
    target.backDateTv = null;
    target.backTimeTv = null;
    target.takeAddressTv = null;
    target.backAddressTv = null;
    target.orderStatusTv = null;
    target.carPriceTv = null;
    target.orderTimeTv = null;
    target.orderIdTv = null;
    target.carImgIv = null;
    target.carNameTv = null;
    target.carInfoTv = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    backTypeView.setOnClickListener(null);
    backTypeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
