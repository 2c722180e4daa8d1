/*
 * Request body for an early return: order id, time, reason and price type, stored as given.
 */
package com.velvelin.data.bean.requestbean;

public class BackCarEarlyRequestBean {
    public String orderId;
    public String time;
    public String reason;
    public String priceType;

    public BackCarEarlyRequestBean(String orderId, String time, String reason, String priceType) {
        this.orderId = orderId;
        this.time = time;
        this.reason = reason;
        this.priceType = priceType;
    }
}
