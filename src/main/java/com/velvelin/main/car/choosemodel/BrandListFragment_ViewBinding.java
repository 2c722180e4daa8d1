/*
 * Links BrandListFragment's side bar, pressed-letter text, list and load layout to views found by
 * id in the given root, throwing if any is missing or of the wrong class. No listeners are wired,
 * so unbind only has to refuse a second call and null the four fields.
 */
package com.velvelin.main.car.choosemodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;

public class BrandListFragment_ViewBinding implements Unbinder {
  private BrandListFragment target;

  public BrandListFragment_ViewBinding(BrandListFragment target, View source) {
    this.target = target;

    target.sb = Utils.findRequiredViewAsType(source, R.id.sb_BrandListFragment, "field 'sb'", SideBar.class);
    target.pressedCharTv = Utils.findRequiredViewAsType(source, R.id.tv_pressedChar_BrandListFragment, "field 'pressedCharTv'", BaseTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_BrandListFragment, "field 'rv'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_BrandListFragment, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    BrandListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.sb = null;
    target.pressedCharTv = null;
    target.rv = null;
    target.loadLayout = null;
  }
}
