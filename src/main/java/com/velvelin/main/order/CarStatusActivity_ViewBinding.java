/*
 * Binds CarStatusActivity's title bar and grid fields from the source view, failing if either id
 * is missing or has the wrong type; unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.velvelin.main.order;

import android.support.v7.widget.GridLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.TitleLayout;

public class CarStatusActivity_ViewBinding implements Unbinder {
  private CarStatusActivity target;

  public CarStatusActivity_ViewBinding(CarStatusActivity target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CarStatusActivity, "field 'tl'", TitleLayout.class);
    target.gl = Utils.findRequiredViewAsType(source, R.id.gl_CarStatusActivity, "field 'gl'", GridLayout.class);
  }

  @Override
  public void unbind() {
    CarStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.tl = null;
    target.gl = null;
  }
}
