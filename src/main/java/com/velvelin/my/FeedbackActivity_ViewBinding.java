/*
 * Wires FeedbackActivity's views for ButterKnife. The constructor looks up the image view, the
 * edit text and the submit button in source and stores the first two in the activity's fields. It
 * also attaches click handlers that call chooseFile and submit. unbind reverses all of this and
 * may run only once for each binding.
 */
package com.velvelin.my;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseEditText;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View pickedFileView;

  private View submitView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_FeedbackActivity, "field 'pickedFileIv' and method 'chooseFile'");
    target.pickedFileIv = Utils.castView(view, R.id.iv_FeedbackActivity, "field 'pickedFileIv'", ImageView.class);
    pickedFileView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseFile();
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et_FeedbackActivity, "field 'et'", BaseEditText.class);
    // The submit button gets no field in the activity; submitView keeps it only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_FeedBackActivity, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickedFileIv = null;
    target.et = null;

    // Listeners are removed so the views no longer hold handlers that call into the activity.
    pickedFileView.setOnClickListener(null);
    pickedFileView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
