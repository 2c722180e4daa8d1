/*
 * Shows one switch for push notifications, starting from the saved LoginPrefs value. Each user
 * toggle saves the new value and then resumes or stops push through App.
 */
package com.velvelin.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelin.R;
import com.velvelin.base.App;
import com.velvelin.base.BaseActivity;
import com.velvelin.util.LoginPrefs;
import com.velvelin.util.StatusBarUtils;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 消息通知
 */

public class MessageNoticeActivity extends BaseActivity {
    @BindView(R.id.sb_MessageNoticeActivity)
    SwitchButton sb;

    private void initViews() {
        ButterKnife.bind(this);

        boolean pushEnabled = LoginPrefs.isPushEnabled();
        sb.setChecked(pushEnabled);
        // The listener is attached after setChecked, so restoring the saved state does not itself
        // call resumePush or stopPush.
        sb.setOnCheckedChangeListener(new CheckedChangeListener());
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MessageNoticeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true);
        setContentView(R.layout.activity_message_notice);
        initViews();
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The preference is saved first, and push is then switched to match it.
            LoginPrefs.setPushEnabled(isChecked);
            if (isChecked) {
                App.resumePush();
            } else {
                App.stopPush();
            }
        }
    }
}
