/*
 * Looks up the RecyclerView by id in the inflated root and assigns it to ModelListFragment's rv
 * field. unbind nulls both the field and the stored target, and throws if it is called a second
 * time.
 */
package com.velvelin.main.car.choosemodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;

public class ModelListFragment_ViewBinding implements Unbinder {
  private ModelListFragment target;

  public ModelListFragment_ViewBinding(ModelListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ModelListFragment, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
