/*
 * Request body for an id, with an optional confirmType.
 */
package com.velvelin.data.bean.requestbean;

public class IdRequestBean {
    public String confirmType;
    public String id;

    /**
     * Leaves confirmType null; use getConfirmTypeBean when it must be "0".
     */
    public IdRequestBean(String id) {
        this.id = id;
    }
    
    public static IdRequestBean getConfirmTypeBean(String id) {
        IdRequestBean bean = new IdRequestBean(id);
        bean.confirmType = "0";
        return bean;
    }
}
