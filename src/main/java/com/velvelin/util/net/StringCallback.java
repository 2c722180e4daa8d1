package com.velvelin.util.net;

public interface StringCallback {
    void onSuccess(String result);

    void onError2(Throwable e);
}
