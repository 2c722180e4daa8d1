/*
 * Keeps the login JSON, the push switch and a device UUID in the private "loginData"
 * SharedPreferences of the App instance. Every write uses commit, so it finishes synchronously
 * before the method returns; clearLoginInfo removes only login entries and leaves the UUID and
 * push setting.
 */
package com.velvelin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvelin.base.App;

import java.util.UUID;

/**
 * 登录信息的辅助类
 */
public class LoginPrefs {
    /**
     * 获取登录数据
     */
    public static String getLoginInfo() {
        // Null when nothing has been saved or after clearLoginInfo.
        return getPrefs().getString("loginInfo", null);
    }

    /**
     * 保存登录信息
     */
    public static void saveLoginInfo(String json) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("loginInfo", json);
        editor.commit();
    }

    /**
     * 保存开启推送
     */
    public static void setPushEnabled(boolean isEnabled) {
        getPrefs().edit().putBoolean("enablePush", isEnabled).commit();
    }

    /**
     * 获取UUID，如没有则新建
     */
    public static String getOrCreateUuid() {
        SharedPreferences prefs = getPrefs();
        String uuidKey = "uuidKey";
        String uuid = prefs.getString(uuidKey, null);
        // An empty stored value also counts as missing, so a new random UUID is generated and
        // persisted; later calls return that same string.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(uuidKey, uuid).commit();
        }
        return uuid;
    }

    public static void clearLoginInfo() {
        SharedPreferences.Editor editor = getPrefs().edit();
        // Removes the "userInfoKey" entry together with the login JSON in one commit.
        editor.remove("userInfoKey");
        editor.remove("loginInfo");
        editor.commit();
    }

    /**
     * 是否开启推送，默认开启
     */
    public static boolean isPushEnabled() {
        // Default true means push counts as enabled until setPushEnabled(false) is stored.
        return getPrefs().getBoolean("enablePush", true);
    }

    //-----------------私有方法-----------
    /**
     * 获取preferences对象
     */
    private static SharedPreferences getPrefs() {
        String key = "loginData";
        SharedPreferences prefs = App.getInstance()
                .getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs;
    }

}
