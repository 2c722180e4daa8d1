/*
 * Connects TakeCarPopupWindow's annotated fields and click handler to views in the inflated popup
 * layout. The constructor finds the close icon, stores it in closeIv and routes its debounced
 * clicks to closePopupWindow, then finds the process group. findRequiredView fails with the quoted
 * description if an id is missing. unbind clears both fields and the click listener, and only one
 * call is allowed.
 */
package com.velvelin.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class TakeCarPopupWindow_ViewBinding implements Unbinder {
  private TakeCarPopupWindow target;

  private View closeView;

  public TakeCarPopupWindow_ViewBinding(final TakeCarPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_closeTakeCar_takeCarPopupWindow, "field 'closeIv' and method 'closePopupWindow'");
    target.closeIv = Utils.castView(view, R.id.iv_closeTakeCar_takeCarPopupWindow, "field 'closeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closePopupWindow();
      }
    });
    target.rentCarProcessGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_rentCarProcessGroup_takeCarPopupWindow, "field 'rentCarProcessGroupLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeCarPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.rentCarProcessGroupLl = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
