/*
 * Reports the outcome of an action through two no-argument hooks, success and failure.
 */
package com.velvelin.listener;

public interface ActionCallback {

    void onSuccess();

    void onFailure();

}
