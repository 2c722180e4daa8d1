// Stand-in for the Baidu Map SDK's SDKInitializer (SDK not served to this build): keeps the application context and coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context cx) {
        context = cx.getApplicationContext() != null ? cx.getApplicationContext() : cx;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    /** Stand-in only: the context given to initialize, for decoding marker icons. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) has not been called");
        }
        return context;
    }
}
