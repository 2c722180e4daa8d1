/*
 * Request body for a plate, frame and image-code query.
 */
package com.velvelin.data.bean.requestbean;

public class IllegalQueryRequestBean {
    public String type;
    
    public String platNo;
    public String frameNo;
    public String imgCode;
    
    /**
     * Sets type "2". Without this factory, the implicit constructor leaves all four fields null.
     */
    public static IllegalQueryRequestBean getQueryBean(String platNo, String frameNo, String imgCode) {
        IllegalQueryRequestBean bean = new IllegalQueryRequestBean();
        bean.type = "2";
        bean.platNo = platNo;
        bean.frameNo = frameNo;
        bean.imgCode = imgCode;
        return bean;
    }
}
