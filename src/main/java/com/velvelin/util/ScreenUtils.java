/*
 * Reads the screen size in pixels from a Resources' display metrics and sets the alpha of an
 * activity's window.
 */
package com.velvelin.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }

    /**
     * Dims the activity behind a popup: 0.5f while it shows, 1f to restore.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The alpha applies to the whole window, content included, until it is set again.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
