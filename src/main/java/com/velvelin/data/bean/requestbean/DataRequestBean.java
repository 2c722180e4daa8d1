/*
 * Request body with a date; dateType defaults to "1" and type stays null until set.
 */
package com.velvelin.data.bean.requestbean;

public class DataRequestBean {
    public String date;
    
    public String dateType;
    public String type;

    public DataRequestBean(String date) {
        this.date = date;
        dateType = "1";
    }
}
