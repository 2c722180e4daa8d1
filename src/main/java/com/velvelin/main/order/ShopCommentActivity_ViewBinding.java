/*
 * Wires a ShopCommentActivity to its layout. The constructor looks up each required view in
 * source, casts it to the declared type and stores it in the activity's fields. It then attaches a
 * debounced click listener to the commit button that calls target.commit(). unbind reverses this
 * by nulling every field it set and detaching the listener. It clears target first, so it can run
 * only once, and a second call throws IllegalStateException.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.StarBar;

public class ShopCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; a null value afterwards marks the bindings as cleared.
   */
  private ShopCommentActivity target;

  /**
   * Kept only so unbind can remove the click listener from the commit button.
   */
  private View commitView;

  public ShopCommentActivity_ViewBinding(final ShopCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and puts the quoted description in the message. A layout change that drops or retypes one of
    // these views therefore fails here at bind time instead of leaving a null field.
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_orderId_shopCommentActivity, "field 'orderIdTv'", TextView.class);
    target.carImgIv = Utils.findRequiredViewAsType(source, R.id.iv_shopCommentActivity, "field 'carImgIv'", ImageView.class);
    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.tv_carName_shopCommentActivity, "field 'carNameTv'", TextView.class);
    target.carInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_carInfo_shopCommentActivity, "field 'carInfoTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_shopCommentActivity, "field 'timeTv'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_comment_shopCommentActivity, "field 'et'", BaseEditText.class);
    target.serviceMannerSb = Utils.findRequiredViewAsType(source, R.id.sb_serviceManner_shopCommentActivity, "field 'serviceMannerSb'", StarBar.class);
    target.carCleanSb = Utils.findRequiredViewAsType(source, R.id.sb_carClean_shopCommentActivity, "field 'carCleanSb'", StarBar.class);
    target.carStatusSb = Utils.findRequiredViewAsType(source, R.id.sb_carStatus_shopCommentActivity, "field 'carStatusSb'", StarBar.class);
    // These ids are named after other layouts but must still be found under source, or this lookup
    // throws like the others.
    target.takeDateTv = Utils.findRequiredViewAsType(source, R.id.tv_takeDate_RentCatTimeIncludeLayout, "field 'takeDateTv'", BaseTextView.class);
    target.takeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_takeTime_RentCatTimeIncludeLayout, "field 'takeTimeTv'", BaseTextView.class);
    target.intervalDateTv = Utils.findRequiredViewAsType(source, R.id.tv_intervalDate_RentCatTimeIncludeLayout, "field 'intervalDateTv'", BaseTextView.class);
    target.backDateTv = Utils.findRequiredViewAsType(source, R.id.tv_backDate_RentCatTimeIncludeLayout, "field 'backDateTv'", BaseTextView.class);
    target.backTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_backTime_RentCatTimeIncludeLayout, "field 'backTimeTv'", BaseTextView.class);
    target.takeAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_takeAddress_AddressOrderInfoIncludeLayout, "field 'takeAddressTv'", BaseTextView.class);
    target.backAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_backAddress_AddressOrderInfoIncludeLayout, "field 'backAddressTv'", BaseTextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_orderStatus_shopCommentActivity, "field 'orderStatusTv'", BaseTextView.class);
    target.carPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_carPrice_shopCommentActivity, "field 'carPriceTv'", BaseTextView.class);
    // The commit button is looked up as a plain View because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.tv_commit_shopCommentActivity, "method 'commit'");
    commitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap calls commit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCommentActivity target = this.target;
    // Guards against calling unbind twice, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderIdTv = null;
    target.carImgIv = null;
    target.carNameTv = null;
    target.carInfoTv = null;
    target.timeTv = null;
    target.et = null;
    target.serviceMannerSb = null;
    target.carCleanSb = null;
    target.carStatusSb = null;
    target.takeDateTv = null;
    target.takeTimeTv = null;
    target.intervalDateTv = null;
    target.backDateTv = null;
    target.backTimeTv = null;
    target.takeAddressTv = null;
    target.backAddressTv = null;
    target.orderStatusTv = null;
    target.carPriceTv = null;

    // Removing the listener drops the view's reference, through the anonymous listener, to the
    // activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
