/*
 * Request body holding a single date string, set in the constructor.
 */
package com.velvelin.data.bean.requestbean;

public class DateRequestBean {
    public String date;
    
    public DateRequestBean(String date) {
        this.date = date;
    }
}
