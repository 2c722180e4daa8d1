// Stand-in for the Baidu Map SDK's http.HttpClient (SDK not served to this build): the callback type, its error kinds and the request parameters the cloud search adds.
package com.baidu.mapapi.http;

public class HttpClient {

    /** No key is checked here, so the token is empty. */
    public static String getAuthToken() {
        return "";
    }

    /** The device parameters appended to a request; none here. */
    public static String getPhoneInfo() {
        return "";
    }

    public enum HttpStateError {
        NETWORK_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }
}
