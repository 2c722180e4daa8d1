package com.velvelin.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvelin.main.MainActivity;

import cn.jpush.android.api.JPushInterface;

/** Takes the push service's broadcast for a tapped notification and opens the main screen on its message tab. */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MainActivity.startMainActivityWithMessage((Application) context.getApplicationContext());
        }
    }
}
