/*
 * Request body pairing a type code with a brand string, both set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class ChooseCarDataRequestBean {
    public String type;
    public String brand;

    public ChooseCarDataRequestBean(String type, String brand) {
        this.type = type;
        this.brand = brand;
    }
}
