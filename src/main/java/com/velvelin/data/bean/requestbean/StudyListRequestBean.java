/*
 * Course-list query by title, with osType preset on every instance.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 获取课程列表
 */
public class StudyListRequestBean {
    public StudyListRequestBean(String title) {
        this.title = title;
    }

    public String title;
    public String osType = "8";//8代表租车端
}
