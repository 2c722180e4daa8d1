/*
 * Request body for a paged list: an optional type and page info.
 */
package com.velvelin.data.bean.requestbean;

public class PageListRequestBean {
    public String type;
    
    public PageRequestBean pageInfo;

    public PageListRequestBean() {
        // pageInfo is created empty, so callers can fill it without a null check.
        pageInfo = new PageRequestBean();
    }
    
    public PageListRequestBean(String type, String startIndex) {
        this.type = type;
        this.pageInfo = new PageRequestBean();
        pageInfo.startIndex = startIndex;
        // A page size of "10" is fixed for this constructor.
        pageInfo.pageSize = "10";
    }
}
