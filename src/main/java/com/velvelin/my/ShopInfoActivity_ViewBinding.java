/*
 * Binds ShopInfoActivity's layout to its fields and click handlers. The constructor looks up
 * nineteen views by id in the given root and assigns seventeen of them to activity fields, casting
 * each to the field's type; the three section layouts stay plain View. Five views get debounced
 * listeners that call businessHours24Click(v), startTimeDialog(), endTimeDialog(), shopLocation()
 * or save(). References to those five clicked views are kept so that unbind() can detach their
 * listeners. unbind() also nulls every field it set and refuses a second call.
 */
package com.velvelin.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.ShopInfoInputItemLayout;
import com.velvelin.customview.StarBar;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check in unbind() relies on this.
   */
  private ShopInfoActivity target;

  /**
   * These five fields exist only so that unbind() can clear the listeners set in the constructor.
   */
  private View businessHours24View;

  private View startTimeView;

  private View endTimeView;

  private View shopLocationView;

  private View saveView;

  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast together. A missing id, or a view of
    // another class, fails here with the quoted field name in the message.
    target.shopINtroductionTv = Utils.findRequiredViewAsType(source, R.id.tv_shopIntroduction_shopInfoActivity, "field 'shopINtroductionTv'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast, and the
    // same object receives the listener.
    view = Utils.findRequiredView(source, R.id.include_businessHours24_showInfoActivity, "field 'businessHours24SelectBtn' and method 'businessHours24Click'");
    target.businessHours24SelectBtn = Utils.castView(view, R.id.include_businessHours24_showInfoActivity, "field 'businessHours24SelectBtn'", LinearLayout.class);
    businessHours24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.businessHours24Click(v);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_shopInfoActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_shopInfoActivity, "field 'loadLayout'", LoadLayout.class);
    // A click on the start or end time edit text calls a no-argument dialog method, so the handler
    // cannot see which view fired; that is why each time field has its own method.
    view = Utils.findRequiredView(source, R.id.et_startTime_shopInfoActivity, "field 'startTimeEt' and method 'startTimeDialog'");
    target.startTimeEt = Utils.castView(view, R.id.et_startTime_shopInfoActivity, "field 'startTimeEt'", BaseEditText.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTimeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_endTime_shopInfoActivity, "field 'endTimeEt' and method 'endTimeDialog'");
    target.endTimeEt = Utils.castView(view, R.id.et_endTime_shopInfoActivity, "field 'endTimeEt'", BaseEditText.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endTimeDialog();
      }
    });
    target.scoreSb = Utils.findRequiredViewAsType(source, R.id.sb_score_ShopInfoActivity, "field 'scoreSb'", StarBar.class);
    // These three sections are typed as plain View, so no cast or type check is done on them.
    target.shopSettingLayout = Utils.findRequiredView(source, R.id.ll_shopSettingLayout_shopInfoActivity, "field 'shopSettingLayout'");
    target.checkInfoLayout = Utils.findRequiredView(source, R.id.ll_checkInfo_shopInfoActivity, "field 'checkInfoLayout'");
    target.invoiceInfoLayout = Utils.findRequiredView(source, R.id.ll_invoiceInfo_shopInfoActivity, "field 'invoiceInfoLayout'");
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_showInfoActivity, "field 'sv'", ScrollView.class);
    target.addressItem = Utils.findRequiredViewAsType(source, R.id.item_shopAddress_showInfoActivity, "field 'addressItem'", ShopInfoInputItemLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ShopInfoActivity, "field 'tl'", TitleLayout.class);
    target.shopCardImgGl = Utils.findRequiredViewAsType(source, R.id.gl_shopCardImage_ShopInfoActivity, "field 'shopCardImgGl'", GridLayout.class);
    target.shopMainImgGl = Utils.findRequiredViewAsType(source, R.id.gl_shopMainImg_ShopInfoActivity, "field 'shopMainImgGl'", GridLayout.class);
    target.nightServiceStartTimeItem = Utils.findRequiredViewAsType(source, R.id.item_nightServiceStartTime_showInfoActivity, "field 'nightServiceStartTimeItem'", ShopInfoInputItemLayout.class);
    target.nightServiceEndTimeItem = Utils.findRequiredViewAsType(source, R.id.item_nightServiceEndTime_showInfoActivity, "field 'nightServiceEndTimeItem'", ShopInfoInputItemLayout.class);
    // The location icon and the save button are bound only for clicks; the activity holds no field
    // for either.
    view = Utils.findRequiredView(source, R.id.iv_shopLocation_shopInfoActivity, "method 'shopLocation'");
    shopLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_ShopInfoActivity, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoActivity target = this.target;
    // Because this.target is cleared on the next line, a second call to unbind() always reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopINtroductionTv = null;
    target.businessHours24SelectBtn = null;
    target.srl = null;
    target.loadLayout = null;
    target.startTimeEt = null;
    target.endTimeEt = null;
    target.scoreSb = null;
    target.shopSettingLayout = null;
    target.checkInfoLayout = null;
    target.invoiceInfoLayout = null;
    target.sv = null;
    target.addressItem = null;
    target.tl = null;
    target.shopCardImgGl = null;
    target.shopMainImgGl = null;
    target.nightServiceStartTimeItem = null;
    target.nightServiceEndTimeItem = null;

    // Clearing each listener drops the reference that its anonymous listener holds to the
    // activity.
    businessHours24View.setOnClickListener(null);
    businessHours24View = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    shopLocationView.setOnClickListener(null);
    shopLocationView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
