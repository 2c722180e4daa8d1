/*
 * Request carrying one year value, passed as a string.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 年份请求
 */
public class YearRequestBean {
    public YearRequestBean(String year){
        this.year = year;
    }

    public String year;
}
