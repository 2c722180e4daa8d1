/*
 * Serializable holder pairing the chosen brand, model and year names with their ids and a car id.
 */
package com.velvelin.data.bean.requestbean;

import java.io.Serializable;

public class AddCarInfoBean implements Serializable {
    public String brand;
    public String model;
    public String year;
    
    public String brandId;
    public String modelId;
    public String yearId;
    public String carId;
}
