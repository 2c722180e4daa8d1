/*
 * Paging parameters sent as strings: the start index and the page size.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 分页请求
 */
public class PageRequestBean {
    public String startIndex;
    public String pageSize;
}
