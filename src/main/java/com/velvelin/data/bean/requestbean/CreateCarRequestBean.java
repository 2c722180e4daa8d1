/*
 * Request body with brand, car type and year ids, and a type fixed at "0".
 */
package com.velvelin.data.bean.requestbean;

public class CreateCarRequestBean {
    public String carTypeId;
    public String brandId;
    public String yearId;
    public String type;
    
    /**
     * The argument order (brand, car type, year) differs from the field order, so callers must
     * follow the parameters.
     */
    public CreateCarRequestBean(String brandId, String carTypeId, String yearId) {
        this.brandId = brandId;
        this.carTypeId = carTypeId;
        this.yearId = yearId;
        this.type = "0";
    }
}
