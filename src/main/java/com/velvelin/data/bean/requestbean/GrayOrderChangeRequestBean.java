/*
 * Request body built only through two factories that set different fields for the type they use.
 */
package com.velvelin.data.bean.requestbean;

public class GrayOrderChangeRequestBean {
    public String type;
    
    public String username;
    public String telephone;
    public String idcard;
    public String reason;

    public String id;
    
    /**
     * Sets type "0" and the person fields; id stays null.
     */
    public static GrayOrderChangeRequestBean getAddGrayOrderBean(String name, String phone, String ID, String reason) {
        GrayOrderChangeRequestBean bean = new GrayOrderChangeRequestBean();
        bean.type = "0";
        bean.username = name;
        bean.telephone = phone;
        bean.idcard = ID;
        bean.reason = reason;
        return bean;
    }
    
    /**
     * Sets type "2" and only the id; the person fields stay null.
     */
    public static GrayOrderChangeRequestBean getDeleteGrayOrder(String id) {
        GrayOrderChangeRequestBean bean = new GrayOrderChangeRequestBean();
        bean.type = "2";
        bean.id = id;
        return bean;
    }
}
