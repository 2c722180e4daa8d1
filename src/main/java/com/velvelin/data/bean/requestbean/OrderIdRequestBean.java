/*
 * Request body holding a single order id, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class OrderIdRequestBean {
    public String orderId;
    
    public OrderIdRequestBean(String orderId) {
        this.orderId = orderId;
    }
}
