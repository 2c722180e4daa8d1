/*
 * Request body holding a single year id, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class GetCarYearInfoRequestBean {
    public String yearId;
    
    public GetCarYearInfoRequestBean(String yearId) {
        this.yearId = yearId;
    }
}
