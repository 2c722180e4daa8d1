/*
 * Request body with order id, renew id, price type and type, stored exactly as passed in.
 */
package com.velvelin.data.bean.requestbean;

public class KeepRentRequestBean {
    public String orderId;
    public String renewId;
    public String priceType;
    public String type;

    public KeepRentRequestBean(String orderId, String renewId, String priceType, String type) {
        this.orderId = orderId;
        this.renewId = renewId;
        this.priceType = priceType;
        this.type = type;
    }
}
