/*
 * Binds OrderDetailActivity's view fields to its layout and hooks up three click handlers. The
 * constructor assigns twenty-nine activity fields. Three of those views get debounced listeners
 * and are kept in private fields here: the renter phone row calls callRenter, and the user and
 * shop comment icons call hideUserComment and hideShopComment. unbind nulls all twenty-nine
 * fields, then detaches the three listeners, and throws if it is called a second time.
 */
package com.velvelin.main.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; that null is what guards against a repeat unbind.
   */
  private OrderDetailActivity target;

  /**
   * Only three views get listeners, so only these three are kept for unbind.
   */
  private View renterPhoneView;

  private View userCommentView;

  private View shopCommentView;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; plain fields skip it and use
    // findRequiredViewAsType.
    View view;
    // findRequiredViewAsType looks up the id and casts in one call, and throws if the view is
    // absent or of the wrong class.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_OrderDetailActivity, "field 'statusTv'", BaseTextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_OrderDetailActivity, "field 'loadLayout'", LoadLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_OrderDetailActivity, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.carImageIv = Utils.findRequiredViewAsType(source, R.id.iv_carImg_OrderDetailActivity, "field 'carImageIv'", ImageView.class);
    target.timeAndIdTv = Utils.findRequiredViewAsType(source, R.id.tv_timeAndId_OrderDetailActivity, "field 'timeAndIdTv'", BaseTextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_OrderDetailActivity, "field 'nameTv'", BaseTextView.class);
    target.carInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_carInfo_OrderDetailActivity, "field 'carInfoTv'", BaseTextView.class);
    target.rentalTv = Utils.findRequiredViewAsType(source, R.id.tv_rental_OrderDetailActivity, "field 'rentalTv'", BaseTextView.class);
    target.renterNameItem = Utils.findRequiredViewAsType(source, R.id.item_renterName_OrderDetailActivity, "field 'renterNameItem'", TTILayout.class);
    // Lookup and cast are split here because the same view object also needs the listener attached
    // below.
    view = Utils.findRequiredView(source, R.id.item_renterPhone_OrderDetailActivity, "field 'renterPhoneItem' and method 'callRenter'");
    target.renterPhoneItem = Utils.castView(view, R.id.item_renterPhone_OrderDetailActivity, "field 'renterPhoneItem'", TTILayout.class);
    renterPhoneView = view;
    // Debounced, so a quick double tap on the phone row calls callRenter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callRenter();
      }
    });
    target.costDetailGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_costDetail_OrderDetailActivity, "field 'costDetailGroupLl'", LinearLayout.class);
    target.btnGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_btnGroup_OrderDetailActivity, "field 'btnGroupLl'", LinearLayout.class);
    target.payDetailLl = Utils.findRequiredViewAsType(source, R.id.ll_payDetail_OrderDetailActivity, "field 'payDetailLl'", LinearLayout.class);
    target.payDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_payDetailTitle_OrderDetailActivity, "field 'payDetailTv'", BaseTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.tl_OrderDetailActivity, "field 'titleLayout'", TitleLayout.class);
    target.userCommentTitleLl = Utils.findRequiredViewAsType(source, R.id.ll_userCommentTitle_orderInfoActivity, "field 'userCommentTitleLl'", LinearLayout.class);
    target.userCommentGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_userCommentGroup_orderInfoActivity, "field 'userCommentGroupLl'", LinearLayout.class);
    // The three rating groups are looked up without a cast, so any view class is accepted for
    // them.
    target.userCommentServiceLevelGroup = Utils.findRequiredView(source, R.id.include_userCommentServiceLevel_orderInfoActivity, "field 'userCommentServiceLevelGroup'");
    target.userCommentCleanLevelGroup = Utils.findRequiredView(source, R.id.include_userCommentCleanLevel_orderInfoActivity, "field 'userCommentCleanLevelGroup'");
    target.userCommentBaseLevelGroup = Utils.findRequiredView(source, R.id.include_userCommentBaseLevel_orderInfoActivity, "field 'userCommentBaseLevelGroup'");
    target.userCommentTextTv = Utils.findRequiredViewAsType(source, R.id.tv_userCommentText_orderInfoActivity, "field 'userCommentTextTv'", TextView.class);
    // Tapping the user comment icon calls hideUserComment; the icon is also stored as
    // userCommentIv.
    view = Utils.findRequiredView(source, R.id.iv_userComment_orderInfoActivity, "field 'userCommentIv' and method 'hideUserComment'");
    target.userCommentIv = Utils.castView(view, R.id.iv_userComment_orderInfoActivity, "field 'userCommentIv'", ImageView.class);
    userCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideUserComment();
      }
    });
    // The shop comment block follows the same pattern as the user block: title, group, three
    // untyped rating views, text and a clickable icon.
    target.shopCommentTitleLl = Utils.findRequiredViewAsType(source, R.id.ll_shopCommentTitle_orderInfoActivity, "field 'shopCommentTitleLl'", LinearLayout.class);
    target.shopCommentGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_shopCommentGroup_orderInfoActivity, "field 'shopCommentGroupLl'", LinearLayout.class);
    target.shopCommentServiceLevelGroup = Utils.findRequiredView(source, R.id.include_shopCommentServiceLevel_orderInfoActivity, "field 'shopCommentServiceLevelGroup'");
    target.shopCommentCleanLevelGroup = Utils.findRequiredView(source, R.id.include_shopCommentCleanLevel_orderInfoActivity, "field 'shopCommentCleanLevelGroup'");
    target.shopCommentBaseLevelGroup = Utils.findRequiredView(source, R.id.include_shopCommentBaseLevel_orderInfoActivity, "field 'shopCommentBaseLevelGroup'");
    target.shopCommentTextTv = Utils.findRequiredViewAsType(source, R.id.tv_shopCommentText_orderInfoActivity, "field 'shopCommentTextTv'", TextView.class);
    // Tapping the shop comment icon calls hideShopComment; the icon is also stored as
    // shopCommentIv.
    view = Utils.findRequiredView(source, R.id.iv_shopComment_orderInfoActivity, "field 'shopCommentIv' and method 'hideShopComment'");
    target.shopCommentIv = Utils.castView(view, R.id.iv_shopComment_orderInfoActivity, "field 'shopCommentIv'", ImageView.class);
    shopCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideShopComment();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Target is copied and nulled first, so a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, twenty-nine in all.
    target.statusTv = null;
    target.loadLayout = null;
    target.swipeRefreshLayout = null;
    target.carImageIv = null;
    target.timeAndIdTv = null;
    target.nameTv = null;
    target.carInfoTv = null;
    target.rentalTv = null;
    target.renterNameItem = null;
    target.renterPhoneItem = null;
    target.costDetailGroupLl = null;
    target.btnGroupLl = null;
    target.payDetailLl = null;
    target.payDetailTv = null;
    target.titleLayout = null;
    target.userCommentTitleLl = null;
    target.userCommentGroupLl = null;
    target.userCommentServiceLevelGroup = null;
    target.userCommentCleanLevelGroup = null;
    target.userCommentBaseLevelGroup = null;
    target.userCommentTextTv = null;
    target.userCommentIv = null;
    target.shopCommentTitleLl = null;
    target.shopCommentGroupLl = null;
    target.shopCommentServiceLevelGroup = null;
    target.shopCommentCleanLevelGroup = null;
    target.shopCommentBaseLevelGroup = null;
    target.shopCommentTextTv = null;
    target.shopCommentIv = null;

    // Detaching the listeners releases their capture of target, so these views no longer keep the
    // activity reachable.
    renterPhoneView.setOnClickListener(null);
    renterPhoneView = null;
    userCommentView.setOnClickListener(null);
    userCommentView = null;
    shopCommentView.setOnClickListener(null);
    shopCommentView = null;
  }
}
