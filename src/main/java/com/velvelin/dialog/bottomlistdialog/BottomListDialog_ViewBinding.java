/*
 * Binds BottomListDialog's RecyclerView field and routes debounced clicks on the
 * fl_bottomListDialog view to cancelDialog. unbind clears the field and the click listener. A
 * second call throws IllegalStateException because target is already null.
 */
package com.velvelin.dialog.bottomlistdialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class BottomListDialog_ViewBinding implements Unbinder {
  private BottomListDialog target;

  private View cancelView;

  public BottomListDialog_ViewBinding(final BottomListDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_bottomListDialog, "field 'rv'", RecyclerView.class);
    // Only a method is bound to this view, not a field, so the view is kept in cancelView just so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_bottomListDialog, "method 'cancelDialog'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelDialog();
      }
    });
  }

  @Override
  public void unbind() {
    BottomListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
