/*
 * Starts other apps with implicit intents: a view intent for a web link and a dial intent for a
 * phone number. Empty or null input starts nothing.
 */
package com.velvelin.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class CallUtils {

    /**
     * 用浏览器打开链接
     */
    public static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * 打开拨号界面，号码已填好，由用户拨出
     */
    public static void callPhone(String phone, Activity activity) {
        if (TextUtils.isEmpty(phone)) return;
        // ACTION_DIAL only fills in the number, so it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
