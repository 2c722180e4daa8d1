/*
 * Type filter with an optional paging block.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 类型分页请求
 */
public class TypePageRequestBean {
    public TypePageRequestBean(){}
    /**
     * Builds paging with a fixed pageSize of "10"; an index of 20 becomes startIndex "20".
     */
    public TypePageRequestBean(String type, int index) {
        this.type = type;
        pageInfo = new PageRequestBean();
        pageInfo.startIndex = index + "";
        pageInfo.pageSize = "10";
    }

    /**
     * Sets only type; pageInfo stays null, as it does with the no-arg constructor.
     */
    public static TypePageRequestBean getTypeBean(String type) {
        TypePageRequestBean bean = new TypePageRequestBean();
        bean.type = type;
        return bean;
    }

    public String type;
    public PageRequestBean pageInfo;
}
