/*
 * Binds MouthDealOrderActivity's views in ButterKnife style. The constructor looks up the list,
 * the load layout and the confirm view in the given root view, assigns them to the activity's
 * fields, and routes clicks on the confirm view to target.confirm() through a debouncing listener.
 * unbind clears those fields and the listener, and throws if it has already run.
 */
package com.velvelin.main.financialmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.loadlayout.LoadLayout;

public class MouthDealOrderActivity_ViewBinding implements Unbinder {
  private MouthDealOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener once the activity's own field has been
   * cleared.
   */
  private View confirmView;

  public MouthDealOrderActivity_ViewBinding(final MouthDealOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_MouthDealOrderActivity, "field 'rv'", RecyclerView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_MouthDealOrderActivity, "field 'loadLayout'", LoadLayout.class);
    // A single lookup serves both the confirmTv field and the confirm click, so the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_confirm_MouthDealOrderActivity, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.tv_confirm_MouthDealOrderActivity, "field 'confirmTv'", BaseTextView.class);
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
    MouthDealOrderActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.loadLayout = null;
    target.confirmTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
