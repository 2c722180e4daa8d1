/*
 * Request body holding a single car id, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class GetCarInfoRequestBean {
    public String carId;

    public GetCarInfoRequestBean(String carId) {
        this.carId = carId;
    }
}
