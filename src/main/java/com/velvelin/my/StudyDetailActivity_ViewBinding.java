/*
 * Writes StudyDetailActivity's title, load layout, cover, name, info and description fields from
 * the given root view, each looked up by its id and checked against its type. unbind nulls the
 * same fields and the stored target.
 */
package com.velvelin.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.TitleLayout;
import com.velvelin.customview.loadlayout.LoadLayout;

/**
 * Binds the six views of StudyDetailActivity. The collect click goes to the title's right text,
 * which the title makes itself, so unbind only clears the fields.
 */
public class StudyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a second unbind throw.
   */
  private StudyDetailActivity target;

  public StudyDetailActivity_ViewBinding(StudyDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or the view is not of the named type,
    // so construction stops with an exception rather than leaving a field null.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.tl_StudyDetailActivity, "field 'titleLayout'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_StudyDetailActivity, "field 'loadLayout'", LoadLayout.class);
    target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover_StudyDetailActivity, "field 'coverIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_StudyDetailActivity, "field 'nameTv'", BaseTextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.tv_info_StudyDetailActivity, "field 'infoTv'", BaseTextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc_StudyDetailActivity, "field 'descTv'", BaseTextView.class);
  }

  @Override
  public void unbind() {
    StudyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.titleLayout = null;
    target.loadLayout = null;
    target.coverIv = null;
    target.nameTv = null;
    target.infoTv = null;
    target.descTv = null;
  }
}
