/*
 * Fills the five text fields of UpdateDialogActivity from the given root view and attaches click
 * listeners that call later and update on the activity. The later view serves both as the laterTv
 * field and as a click target, so it is looked up once and then cast. The update view is only a
 * click target and has no field. Both views are kept so that unbind can detach their listeners
 * after clearing the fields.
 */
package com.velvelin.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

/**
 * Binds UpdateDialogActivity's texts and its later and update handlers to views in source;
 * unbind reverses this.
 */
public class UpdateDialogActivity_ViewBinding implements Unbinder {
  private UpdateDialogActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View laterView;

  private View updateView;

  public UpdateDialogActivity_ViewBinding(final UpdateDialogActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_UpdateDialogActivity, "field 'titleTv'", BaseTextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.tv_size_UpdateDialogActivity, "field 'sizeTv'", BaseTextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc_UpdateDialogActivity, "field 'descTv'", BaseTextView.class);
    target.forceTv = Utils.findRequiredViewAsType(source, R.id.tv_force_UpdateDialogActivity, "field 'forceTv'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_later_UpdateDialogActivity, "field 'laterTv' and method 'later'");
    target.laterTv = Utils.castView(view, R.id.tv_later_UpdateDialogActivity, "field 'laterTv'", BaseTextView.class);
    laterView = view;
    // Butter Knife's DebouncingOnClickListener filters out rapid repeat clicks, so update or later
    // does not run twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.later();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_UpdateDialogActivity, "method 'update'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sizeTv = null;
    target.descTv = null;
    target.forceTv = null;
    target.laterTv = null;

    // Removing the listeners drops their references to the activity.
    laterView.setOnClickListener(null);
    laterView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
