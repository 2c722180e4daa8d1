/*
 * Binds CarPositionActivity's time panel frame, its inner layout and the back button from the
 * given root view. The constructor fills dateViewFl and dateLl and attaches debouncing click
 * listeners that call dateView and back. unbind clears these fields and listeners.
 */
package com.velvelin.main.safetymanage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class CarPositionActivity_ViewBinding implements Unbinder {
  private CarPositionActivity activity;

  private View dateClickView;

  private View backClickView;

  public CarPositionActivity_ViewBinding(final CarPositionActivity target, View source) {
    this.activity = target;

    View view;
    // The frame is looked up once and used both as the dateViewFl field and as the click target.
    view = Utils.findRequiredView(source, R.id.fl_dateView_CarPositionActivity, "field 'dateViewFl' and method 'dateView'");
    target.dateViewFl = Utils.castView(view, R.id.fl_dateView_CarPositionActivity, "field 'dateViewFl'", FrameLayout.class);
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateView();
      }
    });
    target.dateLl = Utils.findRequiredViewAsType(source, R.id.include_date_CarPositionActivity, "field 'dateLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_titleLayout, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CarPositionActivity target = this.activity;
    // A null activity means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.dateViewFl = null;
    target.dateLl = null;

    dateClickView.setOnClickListener(null);
    dateClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
