/*
 * Request body holding a single order code, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class OrderCodeRequestBean {
    public String orderCode;
    
    public OrderCodeRequestBean(String orderCode) {
        this.orderCode = orderCode;
    }
}
