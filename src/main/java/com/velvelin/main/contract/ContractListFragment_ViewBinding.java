/*
 * Finds ContractListFragment's RecyclerView and SwipeRefreshLayout by id in the given root and
 * stores them in its fields. unbind drops both references, and a second unbind throws
 * IllegalStateException.
 */
package com.velvelin.main.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;

public class ContractListFragment_ViewBinding implements Unbinder {
  private ContractListFragment target;

  public ContractListFragment_ViewBinding(ContractListFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent, so after binding the fragment never runs with either
    // view null.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_OrderListFragment, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_OrderListFragment, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ContractListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
