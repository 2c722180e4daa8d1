/*
 * Connects the MessageDetailActivity fields to views in the given layout and routes taps on the
 * detail link to toDetail. The constructor fills every bound field and installs the click
 * listener. unbind reverses this and may run only once per instance; a second call throws
 * IllegalStateException.
 */
package com.velvelin.main.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.loadlayout.LoadLayout;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Kept here so unbind can detach the click listener after the target's field has been nulled.
   */
  private View toDetailView;

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from the layout.
    target.messageGroup = Utils.findRequiredView(source, R.id.ll_messageGroup_messageDetailActivity, "field 'messageGroup'");
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_messageContent_messageDetailActivity, "field 'contentTv'", TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_messageDetailActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_messageDetailActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_messageTitle_messageDetailActivity, "field 'messageTitleTv'", TextView.class);
    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_messageTime_messageDetailActivity, "field 'messageTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toDetail_messageDetailActivity, "field 'toDetailTv' and method 'toDetail'");
    target.toDetailTv = view;
    toDetailView = view;
    // The debouncing listener suppresses taps that arrive in quick succession, so a rapid double
    // tap starts toDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind reach the exception above.
    this.target = null;

    target.messageGroup = null;
    target.contentTv = null;
    target.loadLayout = null;
    target.srl = null;
    target.messageTitleTv = null;
    target.messageTimeTv = null;
    target.toDetailTv = null;

    toDetailView.setOnClickListener(null);
    toDetailView = null;
  }
}
