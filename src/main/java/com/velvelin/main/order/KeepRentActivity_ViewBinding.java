/*
 * Binds the keep-rent screen's views and click handlers to a KeepRentActivity, and undoes that
 * binding later. The constructor looks each view up in source, stores it in a field of the target
 * and attaches debounced click listeners. It also keeps the clickable views in its own fields so
 * that unbind can detach their listeners. unbind clears the target's view fields and those
 * listeners, and may be called only once.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.TTILayout;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

public class KeepRentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a second unbind call finds null and
   * throws.
   */
  private KeepRentActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewKeepRentType;

  private View viewAgree;

  private View viewRefused;

  public KeepRentActivity_ViewBinding(final KeepRentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // source or has the wrong type, so a layout change shows up at bind time.
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_keepRentActivity, "field 'loadLayout'", LoadLayout.class);
    target.costDetailLl = Utils.findRequiredViewAsType(source, R.id.ll_costDetail_KeepRentActivity, "field 'costDetailLl'", LinearLayout.class);
    // One view serves both as the keepRentTypeItem field and as the trigger for
    // showKeepRentTypeDialog, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_keepRentType_keepRentActivity, "field 'keepRentTypeItem' and method 'showKeepRentTypeDialog'");
    target.keepRentTypeItem = Utils.castView(view, R.id.tv_keepRentType_keepRentActivity, "field 'keepRentTypeItem'", TTILayout.class);
    viewKeepRentType = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap opens the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeepRentTypeDialog();
      }
    });
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_KeepRentActivity, "field 'tl'", TitleLayout.class);
    // Agree and refuse both call commit and pass it the clicked view, so commit must tell the two
    // buttons apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_agree_keepRentActivity, "method 'commit'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refused_keepRentActivity, "method 'commit'");
    viewRefused = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KeepRentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadLayout = null;
    target.costDetailLl = null;
    target.keepRentTypeItem = null;
    target.tl = null;

    // Listeners are removed before the references are dropped, so a click after unbind cannot
    // reach the released activity.
    viewKeepRentType.setOnClickListener(null);
    viewKeepRentType = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewRefused.setOnClickListener(null);
    viewRefused = null;
  }
}
