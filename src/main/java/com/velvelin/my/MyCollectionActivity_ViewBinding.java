/*
 * Looks up the RecyclerView, the LoadLayout and the SwipeRefreshLayout in the given source view
 * and assigns them to MyCollectionActivity's fields. Each lookup throws if the id is missing or
 * the view has a different type. unbind nulls the three fields and throws if the bindings were
 * already cleared.
 */
package com.velvelin.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.loadlayout.LoadLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_MyCollectionActivity, "field 'rv'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_MyCollectionActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_MyCollectionActivity, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.loadLayout = null;
    target.srl = null;
  }
}
