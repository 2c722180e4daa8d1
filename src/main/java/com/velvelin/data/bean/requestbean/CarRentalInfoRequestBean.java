/*
 * Request body holding a single car id, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class CarRentalInfoRequestBean {
    public String carId;

    public CarRentalInfoRequestBean(String carId) {
        this.carId = carId;
    }
}
