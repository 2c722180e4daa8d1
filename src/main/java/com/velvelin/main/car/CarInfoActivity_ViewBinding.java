/*
 * Connects a CarInfoActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching activity field, and attaches debounced click
 * listeners that call the matching activity method. Seven of the clickable views are also kept in
 * this binding's own fields. That lets unbind() later detach their listeners and null every
 * reference. The constructor needs the layout already present in source, and unbind() may succeed
 * only once.
 */
package com.velvelin.main.car;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.loadlayout.LoadLayout;
import com.youth.banner.Banner;

public class CarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private CarInfoActivity target;

  /**
   * Kept only so unbind() can remove the listener set on the back icon; the six View fields below
   * follow the same pattern for their own views.
   */
  private View backView;

  private View submitView;

  private View editRentalView;

  private View editCarInfoView;

  private View cardView;

  private View insuranceView;

  private View editConfigView;

  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener, before it is stored in the
    // matching binding field.
    View view;
    // Each findRequired... call throws an IllegalStateException naming the quoted field if the id
    // is absent from source. A layout that loses one of these ids therefore fails at bind time
    // instead of leaving a null field to crash later.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status_CarInfoActivity, "field 'statusTv'", BaseTextView.class);
    target.carNameTv = Utils.findRequiredViewAsType(source, R.id.tv_carName_CarInfoActivity, "field 'carNameTv'", BaseTextView.class);
    target.carConfigTv = Utils.findRequiredViewAsType(source, R.id.tv_carConfig_CarInfoActivity, "field 'carConfigTv'", BaseTextView.class);
    target.buyTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_buyTime_CarInfoActivity, "field 'buyTimeTv'", BaseTextView.class);
    target.gl = Utils.findRequiredViewAsType(source, R.id.gl_CarInfoActivity, "field 'gl'", GridLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_CarInfoActivity, "field 'loadLayout'", LoadLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_CarInfoActivity, "field 'backIv' and method 'back'");
    // castView checks that the found view is an ImageView; the description string is only used in
    // the error message if that cast fails.
    target.backIv = Utils.castView(view, R.id.iv_back_CarInfoActivity, "field 'backIv'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double
    // tap reaches back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_CarInfoActivity, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_CarInfoActivity, "field 'submitTv' and method 'submit'");
    target.submitTv = Utils.castView(view, R.id.tv_submit_CarInfoActivity, "field 'submitTv'", BaseTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.averagePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_averagePrice_CarInfoActivity, "field 'averagePriceTv'", BaseTextView.class);
    target.insurance1Item = Utils.findRequiredViewAsType(source, R.id.item_insurance1_CarInfoActivity, "field 'insurance1Item'", TTILayout.class);
    target.insurance2Item = Utils.findRequiredViewAsType(source, R.id.item_insurance2_CarInfoActivity, "field 'insurance2Item'", TTILayout.class);
    target.insurance3Item = Utils.findRequiredViewAsType(source, R.id.item_insurance3_CarInfoActivity, "field 'insurance3Item'", TTILayout.class);
    target.insurance4Item = Utils.findRequiredViewAsType(source, R.id.item_insurance4_CarInfoActivity, "field 'insurance4Item'", TTILayout.class);
    target.fileInfoGroupGl = Utils.findRequiredViewAsType(source, R.id.gl_fileInfoGroup_CarInfoActivity, "field 'fileInfoGroupGl'", GridLayout.class);
    // These views get click handlers but no activity field, so their description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.it_editRental_CarInfoActivity, "method 'editRental'");
    editRentalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editRental();
      }
    });
    view = Utils.findRequiredView(source, R.id.it_editCarInfo_CarInfoActivity, "method 'editCarInfo'");
    editCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editCarInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.it_card_CarInfoActivity, "method 'changeInfoImage'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeInfoImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_insurance_CarInfoActivity, "method 'insuranceInfo'");
    insuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.insuranceInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_editConfig_CarInfoActivity, "method 'changeConfig'");
    editConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeConfig();
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind() finds target already null and throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.carNameTv = null;
    target.carConfigTv = null;
    target.buyTimeTv = null;
    target.gl = null;
    target.loadLayout = null;
    target.backIv = null;
    target.banner = null;
    target.submitTv = null;
    target.averagePriceTv = null;
    target.insurance1Item = null;
    target.insurance2Item = null;
    target.insurance3Item = null;
    target.insurance4Item = null;
    target.fileInfoGroupGl = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    editRentalView.setOnClickListener(null);
    editRentalView = null;
    editCarInfoView.setOnClickListener(null);
    editCarInfoView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    insuranceView.setOnClickListener(null);
    insuranceView = null;
    editConfigView.setOnClickListener(null);
    editConfigView = null;
  }
}
