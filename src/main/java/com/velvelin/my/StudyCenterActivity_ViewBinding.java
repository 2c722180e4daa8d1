/*
 * Fills StudyCenterActivity's rv, loadLayout and srl fields from the given root view when it is
 * constructed. unbind is the one-time reverse and hands the fields back as null.
 */
package com.velvelin.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.loadlayout.LoadLayout;

/**
 * Binds the three views of StudyCenterActivity. There are no click handlers, so unbind only
 * clears the fields.
 */
public class StudyCenterActivity_ViewBinding implements Unbinder {
  private StudyCenterActivity target;

  public StudyCenterActivity_ViewBinding(StudyCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a layout that lacks any of these ids fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_StudyCenterActivity, "field 'rv'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_StudyCenterActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_StudyCenterActivity, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyCenterActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.loadLayout = null;
    target.srl = null;
  }
}
