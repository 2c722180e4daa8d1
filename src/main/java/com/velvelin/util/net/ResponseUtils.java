package com.velvelin.util.net;

import android.app.Activity;

/**
 * Same check as HttpClient2.handleResponseWithLogin: true for CODE "1"; "2"/"1899" log out,
 * other codes toast MSG.
 */
public class ResponseUtils {

    public static boolean handleResponseWithLogin(String response, Activity activity) {
        return HttpClient2.handleResponseWithLogin(response, activity);
    }
}
