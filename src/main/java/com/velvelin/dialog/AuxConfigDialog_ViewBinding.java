/*
 * Connects the auxiliary-config dialog's layout views to its fields and click handlers, and later
 * undoes that link. The constructor looks up each required view by id, stores the selector boxes
 * on the target dialog, and attaches click listeners that forward to the dialog's methods. The
 * views that carry listeners are also kept here so that unbind can detach them. unbind may run
 * once only, and only after the constructor has finished.
 */
package com.velvelin.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.SelectorBox;

public class AuxConfigDialog_ViewBinding implements Unbinder {
  private AuxConfigDialog target;

  private View viewFabric;

  private View viewLeather;

  private View viewClose;

  private View viewConfirm;

  /**
   * Any missing id makes the lookup throw, so the layout must hold every view listed here. The
   * lookups run in source order, and each one reuses the local view variable.
   */
  public AuxConfigDialog_ViewBinding(final AuxConfigDialog target, View source) {
    this.target = target;

    View view;
    // Fabric and leather both call chairChange with the clicked view, so chairChange has to tell
    // the two boxes apart from its argument.
    view = Utils.findRequiredView(source, R.id.sb_fabric_AuxConfigDialog, "field 'fabricSb' and method 'chairChange'");
    target.fabricSb = Utils.castView(view, R.id.sb_fabric_AuxConfigDialog, "field 'fabricSb'", SelectorBox.class);
    viewFabric = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chairChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_leather_AuxConfigDialog, "field 'leatherSb' and method 'chairChange'");
    target.leatherSb = Utils.castView(view, R.id.sb_leather_AuxConfigDialog, "field 'leatherSb'", SelectorBox.class);
    viewLeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chairChange(v);
      }
    });
    // These five boxes are bound as fields only and get no click listener here.
    target.balloonSb = Utils.findRequiredViewAsType(source, R.id.sb_balloon_AuxConfigDialog, "field 'balloonSb'", SelectorBox.class);
    target.skylightSb = Utils.findRequiredViewAsType(source, R.id.sb_skylight_AuxConfigDialog, "field 'skylightSb'", SelectorBox.class);
    target.soundSb = Utils.findRequiredViewAsType(source, R.id.sb_sound_AuxConfigDialog, "field 'soundSb'", SelectorBox.class);
    target.dcldSb = Utils.findRequiredViewAsType(source, R.id.sb_dcld_AuxConfigDialog, "field 'dcldSb'", SelectorBox.class);
    target.navigationSb = Utils.findRequiredViewAsType(source, R.id.sb_navigation_AuxConfigDialog, "field 'navigationSb'", SelectorBox.class);
    // Close and confirm have no field on the dialog; only this binding holds a reference to them,
    // so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_close_AuxConfigDialog, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_AuxConfigDialog, "method 'confirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    AuxConfigDialog target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabricSb = null;
    target.leatherSb = null;
    target.balloonSb = null;
    target.skylightSb = null;
    target.soundSb = null;
    target.dcldSb = null;
    target.navigationSb = null;

    // Clearing the listeners drops the anonymous handlers, and with them their captured reference
    // to the dialog.
    viewFabric.setOnClickListener(null);
    viewFabric = null;
    viewLeather.setOnClickListener(null);
    viewLeather = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
