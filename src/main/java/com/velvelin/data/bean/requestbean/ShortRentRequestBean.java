/*
 * Pricing query for one car over the period given in date.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 获取总定价
 */
public class ShortRentRequestBean {
    //车辆ID
    public String carId;
    //时间段
    public String date;

    public ShortRentRequestBean(String carId, String date) {
        this.carId = carId;
        this.date = date;
    }
}
