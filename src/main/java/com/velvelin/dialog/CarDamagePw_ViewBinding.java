/*
 * Connects the damage popup's four option views to its itemClick handler, and later removes those
 * listeners. The popup has no view fields, so this binding keeps only the four views it needs for
 * unbinding.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;

public class CarDamagePw_ViewBinding implements Unbinder {
  private CarDamagePw target;

  private View viewDamage1;

  private View viewDamage2;

  private View viewDamage3;

  private View viewDamage4;

  /**
   * All four ids must exist in the inflated layout, or the lookup throws during binding.
   */
  public CarDamagePw_ViewBinding(final CarDamagePw target, View source) {
    this.target = target;

    View view;
    // Each option forwards the clicked view itself, so itemClick can read that view's text.
    view = Utils.findRequiredView(source, R.id.tv_damage1_CarDamagePw, "method 'itemClick'");
    viewDamage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_damage2_CarDamagePw, "method 'itemClick'");
    viewDamage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_damage3_CarDamagePw, "method 'itemClick'");
    viewDamage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_damage4_CarDamagePw, "method 'itemClick'");
    viewDamage4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewDamage1.setOnClickListener(null);
    viewDamage1 = null;
    viewDamage2.setOnClickListener(null);
    viewDamage2 = null;
    viewDamage3.setOnClickListener(null);
    viewDamage3 = null;
    viewDamage4.setOnClickListener(null);
    viewDamage4 = null;
  }
}
