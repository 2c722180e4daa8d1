/*
 * Binds ChooseCarFragment's list view and routes clicks on its confirm view to confirm(). unbind()
 * nulls the list field and detaches the listener, and it throws IllegalStateException if called a
 * second time.
 */
package com.velvelin.main.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class ChooseCarFragment_ViewBinding implements Unbinder {
  private ChooseCarFragment target;

  private View confirmView;

  public ChooseCarFragment_ViewBinding(final ChooseCarFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ChooseCarFragment, "field 'rv'", RecyclerView.class);
    // Fails fast if the fragment layout lacks the confirm view. The view is kept only so unbind()
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_ChooseCarFragment, "method 'confirm'");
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
    ChooseCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
