/*
 * Request body carrying only osType.
 */
package com.velvelin.data.bean.requestbean;

public class BaseRequestBean {
    public String osType;
    
    /**
     * Returns a new instance with osType "0".
     */
    public static BaseRequestBean getOsTypeBean() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.osType = "0";
        return bean;
    }
}
