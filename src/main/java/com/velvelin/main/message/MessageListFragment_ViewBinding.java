/*
 * Connects the MessageListFragment fields to views in the fragment layout and sends taps on either
 * tab title to titleClick along with the tapped view. The constructor looks up each required view,
 * casts the titles to BaseTextView and attaches a debouncing listener to each of them. unbind
 * clears the fields and listeners and throws IllegalStateException if it is called again on the
 * same instance.
 */
package com.velvelin.main.message;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.velvelin.customview.BaseTextView;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * The title views are held here so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View orderMessageView;

  private View systemMessageView;

  public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_orderMessage_MessageListFragment, "field 'orderMessageTv' and method 'titleClick'");
    // castView checks that the found view is a BaseTextView and names the quoted field if it is
    // not.
    target.orderMessageTv = Utils.castView(view, R.id.tv_orderMessage_MessageListFragment, "field 'orderMessageTv'", BaseTextView.class);
    orderMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, which titleClick compares with orderMessageTv to choose
        // the page.
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_systemMessage_MessageListFragment, "field 'systemMessageTv' and method 'titleClick'");
    target.systemMessageTv = Utils.castView(view, R.id.tv_systemMessage_MessageListFragment, "field 'systemMessageTv'", BaseTextView.class);
    systemMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_MessageListFragment, "field 'vp'", ViewPager.class);
    target.titleLine1 = Utils.findRequiredView(source, R.id.view_titleLine1_MessageListFragment, "field 'titleLine1'");
    target.titleLine2 = Utils.findRequiredView(source, R.id.view_titleLine2_MessageListFragment, "field 'titleLine2'");
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind throws instead of clearing fields twice.
    this.target = null;

    target.orderMessageTv = null;
    target.systemMessageTv = null;
    target.vp = null;
    target.titleLine1 = null;
    target.titleLine2 = null;

    orderMessageView.setOnClickListener(null);
    orderMessageView = null;
    systemMessageView.setOnClickListener(null);
    systemMessageView = null;
  }
}
