/*
 * Receives the result of an asynchronous bitmap fetch: the bitmap with its cookie, or the error
 * that stopped it.
 */
package com.velvelin.util.net;

public interface BitmapCallback {
    void onSuccess(CookieBitmap bitmap);

    void onError(Throwable e);
}
