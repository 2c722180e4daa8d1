/*
 * Receives the outcome of one CloudCenter request, maps failures to error codes, and moves
 * delivery onto the main thread through the center's mainHandler.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class CloudSearchCallback extends HttpClient.ProtoResultCallback {

    final CloudCenter center;

    CloudSearchCallback(final CloudCenter owner) {
        this.center = owner;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {

        // NETWORK_ERROR becomes -3; every other state becomes 1, the same code deliverResult uses
        // for unparseable JSON.
        final int code;
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            code = -3; // 网络异常
        } else {
            code = 1;
        }
        // On the main thread, delivery happens synchronously; otherwise it is posted, so the
        // listener sees HTTP outcomes on the main thread.
        if (center.isMainThread()) {
            center.deliverError(code);
        } else {
            center.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    center.deliverError(code);
                }
            });
        }

    }

    @Override
    public void onSuccess(final String response) {
        center.lastResponse = response;
        if (center.isMainThread()) {
            center.deliverResult(response);
        } else {
            center.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    center.deliverResult(response);
                }
            });
        }
    }
}
