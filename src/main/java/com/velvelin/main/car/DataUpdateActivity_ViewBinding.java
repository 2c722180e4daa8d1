/*
 * Binds DataUpdateActivity's six ImageUpdateLayout slots and its LoadLayout to the activity's
 * fields by id, and routes clicks on the submit view to submit() through a debouncing listener.
 * The activity uses these fields in initView right after binding, so every id here must exist in
 * its layout with the stated type or the lookup fails. unbind() clears the fields and the
 * listener, and it throws IllegalStateException on a second call.
 */
package com.velvelin.main.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.ImageUpdateLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class DataUpdateActivity_ViewBinding implements Unbinder {
  private DataUpdateActivity target;

  private View submitView;

  public DataUpdateActivity_ViewBinding(final DataUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.jsz1Item = Utils.findRequiredViewAsType(source, R.id.item_jsz1_DataUpdateActivity, "field 'jsz1Item'", ImageUpdateLayout.class);
    target.jsz2Item = Utils.findRequiredViewAsType(source, R.id.item_jsz2_DataUpdateActivity, "field 'jsz2Item'", ImageUpdateLayout.class);
    target.jqxItem = Utils.findRequiredViewAsType(source, R.id.item_jqx_DataUpdateActivity, "field 'jqxItem'", ImageUpdateLayout.class);
    target.syxItem = Utils.findRequiredViewAsType(source, R.id.item_syx_DataUpdateActivity, "field 'syxItem'", ImageUpdateLayout.class);
    target.left45Item = Utils.findRequiredViewAsType(source, R.id.item_left45_DataUpdateActivity, "field 'left45Item'", ImageUpdateLayout.class);
    target.right45Item = Utils.findRequiredViewAsType(source, R.id.item_right45_DataUpdateActivity, "field 'right45Item'", ImageUpdateLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_DataUpdateActivity, "field 'loadLayout'", LoadLayout.class);
    // The submit view is held only so unbind() can detach its listener. The debouncing wrapper
    // drops rapid repeat clicks, each of which would otherwise call submit() and send another save
    // request.
    view = Utils.findRequiredView(source, R.id.tv_submit_DataUpdateActivity, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    DataUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind() throws rather than touching the
    // activity again.
    this.target = null;

    target.jsz1Item = null;
    target.jsz2Item = null;
    target.jqxItem = null;
    target.syxItem = null;
    target.left45Item = null;
    target.right45Item = null;
    target.loadLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
