/*
 * Connects the exit popup's confirm and cancel views to its two handlers, and later removes those
 * listeners. No field on the popup is set, so the binding keeps the two views itself.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class ExitPw_ViewBinding implements Unbinder {
  private ExitPw target;

  private View viewConfirm;

  private View viewCancel;

  /**
   * Both ids must be present in the inflated layout, or the lookup throws.
   */
  public ExitPw_ViewBinding(final ExitPw target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm_exitPw, "method 'comfirmExit'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comfirmExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_exitPw, "method 'cancelExitPw'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelExitPw();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works once only; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
