/*
 * Binds the four CarListActivity view fields for ButterKnife: each required view is looked up by
 * id in source, and a missing id fails with an IllegalStateException. No listeners are set, so
 * unbind() only nulls the fields.
 */
package com.velvelin.main.car;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.TitleLayout;

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  public CarListActivity_ViewBinding(CarListActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_CarListActivity, "field 'vp'", ViewPager.class);
    target.titleLine = Utils.findRequiredView(source, R.id.view_titleLine_CarListActivity, "field 'titleLine'");
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CarListActivity, "field 'tl'", TitleLayout.class);
    target.titleGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_titleGroup_CarListActivity, "field 'titleGroupLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind() is caught by the check above and
    // throws.
    this.target = null;

    target.vp = null;
    target.titleLine = null;
    target.tl = null;
    target.titleGroupLl = null;
  }
}
