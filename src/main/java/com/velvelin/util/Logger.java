/*
 * Sends error and warning messages to the Android log while logging is enabled. Each tag is built
 * from the calling class's simple name, the method and the line number, read from a fresh stack
 * trace, with the shared tag as a prefix. logLong splits long text into 1000-character warnings by
 * recursion.
 */
package com.velvelin.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    public static String tag = "x_log";
    private static boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void error(String message) {
        if (isEnabled()) {
            Log.e(callerTag(), message);
        }
    }

    public static void warn(String message) {
        if (isEnabled()) {
            Log.w(callerTag(), message);
        }
    }

    public static void logLong(String vv) {
        if (isEnabled()) {
            // 按每段1000个字符分段输出
            if (vv.length() > 1000) {
                Logger.warn(vv.substring(0, 1000));
                vv = vv.substring(1000, vv.length());
                logLong(vv);
            } else {
                Logger.warn(vv);
            }
        }
    }

    private static String callerTag() {
        Throwable throwable = new Throwable();
        // Frame 0 is callerTag and frame 1 is error or warn, so frame 2 is their caller; for
        // logLong output that caller is logLong itself.
        StackTraceElement caller = throwable.getStackTrace()[2];
        String simpleClassName = caller.getClassName();
        simpleClassName = simpleClassName.substring(simpleClassName.lastIndexOf(".") + 1);
        String result = String.format("%s.%s(L:%d)",
                simpleClassName, caller.getMethodName(), caller.getLineNumber());
        // With a null or empty tag, the class.method(L:n) part is used alone.
        if (!TextUtils.isEmpty(tag)) {
            result = tag + ":" + result;
        }
        return result;
    }
}
