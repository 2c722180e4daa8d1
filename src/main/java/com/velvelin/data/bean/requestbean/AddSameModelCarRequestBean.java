/*
 * Request body naming a car and how many of the same model to add, with the count as a string.
 */
package com.velvelin.data.bean.requestbean;

public class AddSameModelCarRequestBean {
    public String carId;
    public String carCount;

    public AddSameModelCarRequestBean(String carId, String carCount) {
        this.carId = carId;
        this.carCount = carCount;
    }
}
