/*
 * Connects a ChooseCarActivity to its inflated layout. The constructor looks up each required view
 * by id, stores it in the activity's matching field, and wires the reset and confirm text views to
 * the activity's reset() and confirm() methods. unbind() undoes all of it, so the two must run in
 * that order, once each.
 */
package com.velvelin.main.car;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class ChooseCarActivity_ViewBinding implements Unbinder {
  private ChooseCarActivity target;

  private View confirmView;

  private View resetView;

  /**
   * The source view must contain every listed id with the stated type. Utils.findRequired* fails
   * fast with the quoted field or method name in its message, so the layout and the field types
   * must stay in step.
   */
  public ChooseCarActivity_ViewBinding(final ChooseCarActivity target, View source) {
    this.target = target;

    View view;
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ChooseCarActivity, "field 'tl'", TitleLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_ChooseCarActivity, "field 'vp'", ViewPager.class);
    target.brandRv = Utils.findRequiredViewAsType(source, R.id.rv_brand_ChooseCarActivity, "field 'brandRv'", RecyclerView.class);
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl_ChooseCarActivity, "field 'dl'", DrawerLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_ChooseCarActivity, "field 'loadLayout'", LoadLayout.class);
    target.titleGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_titleGroup_ChooseCarActivity, "field 'titleGroupLl'", LinearLayout.class);
    target.titleLineView = Utils.findRequiredView(source, R.id.view_titleLine_ChooseCarActivity, "field 'titleLineView'");
    // Each clicked view is kept in a field only so unbind() can detach its listener.
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so reset() is
    // not run twice from one rapid double tap.
    view = Utils.findRequiredView(source, R.id.tv_reset_ChooseCarActivity, "method 'reset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_ChooseCarActivity, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCarActivity target = this.target;
    // Clearing target first makes a second unbind() throw IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;
    target.brandRv = null;
    target.dl = null;
    target.loadLayout = null;
    target.titleGroupLl = null;
    target.titleLineView = null;

    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
