/*
 * Binds OldBackCarActivity's form views to its fields and routes clicks to its handlers, then
 * releases both in unbind. The constructor finds each required view in source, assigns it to the
 * target and attaches a debounced click listener for the four clickable views. Those four views
 * are also kept here, because after the target's fields are nulled they are the only way unbind
 * can detach the listeners. A second unbind call throws.
 */
package com.velvelin.main.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;
import com.velvelin.customview.BaseTextView;
import com.velvelin.customview.FeetBar;
import com.velvelin.customview.FileInfoPhotoLayout;

public class OldBackCarActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, which is what makes a repeated unbind fail fast.
   */
  private OldBackCarActivity target;

  private View viewYanchedan;

  private View viewCommit;

  private View viewTime;

  private View viewChangeImage;

  public OldBackCarActivity_ViewBinding(final OldBackCarActivity target, View source) {
    this.target = target;

    View view;
    // The photo layout is both a field and the click trigger for changeYanchedanImage, so it is
    // found once and then cast to FileInfoPhotoLayout.
    view = Utils.findRequiredView(source, R.id.fipl_yanchedan_OldBackCarActivity, "field 'yanchedanFipl' and method 'changeYanchedanImage'");
    target.yanchedanFipl = Utils.castView(view, R.id.fipl_yanchedan_OldBackCarActivity, "field 'yanchedanFipl'", FileInfoPhotoLayout.class);
    viewYanchedan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeYanchedanImage();
      }
    });
    // These lookups throw, naming the field, if an id is missing or the view has the wrong class,
    // so a layout mismatch fails in onCreate rather than later.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_OldBackCarActivity, "field 'timeTv'", TextView.class);
    target.mileageEt = Utils.findRequiredViewAsType(source, R.id.et_mileage_OldBackCarActivity, "field 'mileageEt'", BaseEditText.class);
    target.oilEt = Utils.findRequiredViewAsType(source, R.id.et_oil_OldBackCarActivity, "field 'oilEt'", BaseTextView.class);
    target.fb = Utils.findRequiredViewAsType(source, R.id.fb__OldBackCarActivity, "field 'fb'", FeetBar.class);
    target.memoInfoEt = Utils.findRequiredViewAsType(source, R.id.et_memoInfo_OldBackCarActivity, "field 'memoInfoEt'", EditText.class);
    // commitTv is stored as a plain View, so no cast is needed, and its click runs commit.
    view = Utils.findRequiredView(source, R.id.tv_commit_OldBackCarActivity, "field 'commitTv' and method 'commit'");
    target.commitTv = view;
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The time icon has no field, and only its listener reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_time_OldBackCarActivity, "method 'pickTime'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeImage_OldBackCarActivity, "method 'changeImage'");
    viewChangeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // changeImage gets the clicked view itself, because it flips that view's selected state to
        // toggle the photo's bottom text.
        target.changeImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldBackCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yanchedanFipl = null;
    target.timeTv = null;
    target.mileageEt = null;
    target.oilEt = null;
    target.fb = null;
    target.memoInfoEt = null;
    target.commitTv = null;

    // Listeners are detached before the references are dropped, so later clicks cannot call into a
    // destroyed activity.
    viewYanchedan.setOnClickListener(null);
    viewYanchedan = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewChangeImage.setOnClickListener(null);
    viewChangeImage = null;
  }
}
