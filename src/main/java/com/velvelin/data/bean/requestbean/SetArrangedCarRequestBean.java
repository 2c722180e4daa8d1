/*
 * Assigns a car to an order; the constructor sets the order ID, car ID and vehicle code together.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 设置直接分配车辆的Bean
 */
public class SetArrangedCarRequestBean {
    //订单ID
    public String orderId;
    //车辆ID
    public String carId;
    //车辆编码
    public String vehCode;

    public SetArrangedCarRequestBean(String orderId, String carId, String vehCode) {
        this.orderId = orderId;
        this.carId = carId;
        this.vehCode = vehCode;
    }
}
