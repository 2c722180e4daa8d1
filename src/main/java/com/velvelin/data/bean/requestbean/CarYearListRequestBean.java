/*
 * Request body holding a single model id, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class CarYearListRequestBean {
    public String modelId;

    public CarYearListRequestBean(String modelId) {
        this.modelId = modelId;
    }
}
