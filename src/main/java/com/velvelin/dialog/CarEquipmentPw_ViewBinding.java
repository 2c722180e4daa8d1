/*
 * Connects the equipment popup's recycler, load layout and select-all box to its fields. It routes
 * select-all and save clicks to the popup's handlers, and later clears all of these.
 */
package com.velvelin.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.SelectorBox;
import com.velvelin.customview.loadlayout.LoadLayout;

public class CarEquipmentPw_ViewBinding implements Unbinder {
  private CarEquipmentPw target;

  private View viewAllChecked;

  private View viewSave;

  public CarEquipmentPw_ViewBinding(final CarEquipmentPw target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CarEquipmentPw, "field 'rv'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_CarEquipmentPw, "field 'loadLayout'", LoadLayout.class);
    // One lookup serves both the allSb field and the allChecked listener.
    view = Utils.findRequiredView(source, R.id.sb_allChecked_CarEquipmentPw, "field 'allSb' and method 'allChecked'");
    target.allSb = Utils.castView(view, R.id.sb_allChecked_CarEquipmentPw, "field 'allSb'", SelectorBox.class);
    viewAllChecked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allChecked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_CarEquipmentPw, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be nulled after this.target is
    // cleared, and the null check makes a second call throw.
    CarEquipmentPw target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.loadLayout = null;
    target.allSb = null;

    viewAllChecked.setOnClickListener(null);
    viewAllChecked = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
