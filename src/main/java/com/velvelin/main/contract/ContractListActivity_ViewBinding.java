/*
 * Wires ContractListActivity's pager, underline view and title row from a root view by id. unbind
 * releases all three.
 */
package com.velvelin.main.contract;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;

public class ContractListActivity_ViewBinding implements Unbinder {
  private ContractListActivity target;

  public ContractListActivity_ViewBinding(ContractListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, so the activity fails at
    // bind time rather than running with a null field.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_fragmentGroup_ContractListActivity, "field 'vp'", ViewPager.class);
    target.titleLineView = Utils.findRequiredView(source, R.id.view_titleLine_ContractListActivity, "field 'titleLineView'");
    target.titleGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_titleGroup_ContractListActivity, "field 'titleGroupLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContractListActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.titleLineView = null;
    target.titleGroupLl = null;
  }
}
