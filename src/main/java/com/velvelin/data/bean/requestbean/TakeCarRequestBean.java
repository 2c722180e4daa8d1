/*
 * Vehicle query for an order; the constructor starts type at "0".
 */
package com.velvelin.data.bean.requestbean;

/**
 * 查询车辆
 */
public class TakeCarRequestBean {
    //orderId
    public String orderId;
    //类型:0车辆上架,1费用签字,2保存上架,3保存签字
    public String type;

    public TakeCarRequestBean(String orderId){
        this.orderId = orderId;
        this.type = "0";
    }
}
