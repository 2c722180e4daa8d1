/*
 * Receives the response text of an asynchronous request, or the error that ended it.
 */
package com.velvelin.util.net;

public interface StringCallback {
    void onSuccess(String result);

    void onError(Throwable e);
}
