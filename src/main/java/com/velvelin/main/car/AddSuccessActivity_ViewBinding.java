/*
 * Assigns addTv and backIv on AddSuccessActivity and forwards clicks on them to add and back
 * through debounced listeners that drop rapid repeats. unbind nulls both fields, detaches both
 * listeners and throws if called a second time.
 */
package com.velvelin.main.car;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

/**
 * Provides unbinding for {@link AddSuccessActivity} elements.
 */
public class AddSuccessActivity_ViewBinding implements Unbinder {
  private AddSuccessActivity target;

  private View addView;

  private View backView;

  /**
   * Either lookup throws if its id is missing from source or is of the wrong type, leaving the
   * activity partly bound.
   */
  public AddSuccessActivity_ViewBinding(AddSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_addSameModelsCar_AddSuccessActivity, "field 'addTv' and method 'add'");
    target.addTv = Utils.castView(view, R.id.tv_addSameModelsCar_AddSuccessActivity, "field 'addTv'", BaseTextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_AddSuccessActivity, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.iv_AddSuccessActivity, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AddSuccessActivity target = this.target;
    // target doubles as the unbound flag, so a repeated unbind fails here before touching the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTv = null;
    target.backIv = null;

    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
