/*
 * Request body holding a single brand id, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class CarModelListRequestBean {
    public String brandId;

    public CarModelListRequestBean(String brandId) {
        this.brandId = brandId;
    }
}
