/*
 * Pairs a decoded bitmap with the name=value cookie from the same response, as returned by
 * fetchBitmapWithCookie.
 */
package com.velvelin.util.net;

import android.graphics.Bitmap;

public class CookieBitmap {
    public String cookie;
    public Bitmap bitmap;

    public CookieBitmap(String cookie, Bitmap bitmap) {
        this.cookie = cookie;
        this.bitmap = bitmap;
    }
}
