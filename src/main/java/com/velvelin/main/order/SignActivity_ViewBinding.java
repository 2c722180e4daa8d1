/*
 * Wires SignActivity's sv field to the signature view and attaches debounced click listeners that
 * call save and clear on the two buttons. unbind clears target, the field and both listeners, and
 * throws if it is called a second time.
 */
package com.velvelin.main.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.SignView;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View saveView;

  private View clearView;

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no SignView under this id.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_SignActivity, "field 'sv'", SignView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_SignActivity, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debounced listener runs save once per tap, even if the user taps quickly twice.
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_SignActivity, "method 'clear'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;

    // Detaching both listeners drops their references to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
