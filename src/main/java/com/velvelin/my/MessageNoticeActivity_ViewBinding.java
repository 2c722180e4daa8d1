/*
 * Binds the activity's switch field to the SwitchButton with id sb_MessageNoticeActivity and
 * clears the field on unbind, which throws if it is called after the bindings have already been
 * cleared.
 */
package com.velvelin.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelin.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MessageNoticeActivity_ViewBinding implements Unbinder {
  private MessageNoticeActivity target;

  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target, View source) {
    this.target = target;

    target.sb = Utils.findRequiredViewAsType(source, R.id.sb_MessageNoticeActivity, "field 'sb'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    MessageNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb = null;
  }
}
