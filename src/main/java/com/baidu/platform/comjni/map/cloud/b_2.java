package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b_2 extends HttpClient.ProtoResultCallback {

    final a_2 a;

    b_2(final a_2 owner) {
        this.a = owner;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {

        final int code;
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            code = -3; // 网络异常
        } else {
            code = 1;
        }
        if (a.a()) {
            a.a(code);
        } else {
            a.g.post(new Runnable() {

                @Override
                public void run() {
                    a.a(code);
                }
            });
        }

    }

    @Override
    public void onSuccess(final String response) {
        a.h = response;
        if (a.a()) {
            a.f(response);
        } else {
            a.g.post(new Runnable() {

                @Override
                public void run() {
                    a.f(response);
                }
            });
        }
    }
}
