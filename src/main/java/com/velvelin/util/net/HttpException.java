/*
 * IOException for non-200 HTTP replies; it keeps the status code and body text and folds both into
 * the message.
 */
package com.velvelin.util.net;

import java.io.IOException;

public class HttpException extends IOException {
    private int code;
    private String responseBody;

    public HttpException(int code, String message) {
        super("Unexpected code " + code + ",responseBody:" + message);
        this.code = code;
        this.responseBody = message;
    }
}
