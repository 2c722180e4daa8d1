/*
 * Course-detail query holding only the learnId set by the constructor.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 获取课程详情
 */
public class StudyDetailRequestBean {
    public String learnId;

    public StudyDetailRequestBean(String learnId) {
        this.learnId = learnId;
    }
}
