/*
 * Request body pairing a car id with a date string, both set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class CarLongRentalRequestBean {
    public String carId;
    public String date;

    public CarLongRentalRequestBean(String carId, String date) {
        this.carId = carId;
        this.date = date;
    }
}
