/*
 * Links ChooseCarModelActivity's title layout, back arrow and header text to views found by id,
 * throwing if any is missing or of the wrong class. The back arrow is both a field and a click
 * target, so its view is kept in backView with a debouncing listener that calls back. unbind nulls
 * the three fields, removes that listener, and throws if run twice.
 */
package com.velvelin.main.car.choosemodel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;

public class ChooseCarModelActivity_ViewBinding implements Unbinder {
  private ChooseCarModelActivity target;

  private View backView;

  public ChooseCarModelActivity_ViewBinding(final ChooseCarModelActivity target, View source) {
    this.target = target;

    View view;
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ChooseCarModelActivity, "field 'tl'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_ChooseCarModelActivity, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.iv_back_ChooseCarModelActivity, "field 'backIv'", ImageView.class);
    // Kept so unbind can remove the listener, which holds the activity through the captured
    // target.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.chooseInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_chooseInfo_ChooseCarModelActivity, "field 'chooseInfoTv'", BaseTextView.class);
  }

  @Override
  public void unbind() {
    ChooseCarModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.backIv = null;
    target.chooseInfoTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
