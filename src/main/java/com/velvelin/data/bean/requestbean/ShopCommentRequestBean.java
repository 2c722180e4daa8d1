/*
 * Review of a shop for one order, with three star ratings and a remark, all strings set by the
 * single constructor.
 */
package com.velvelin.data.bean.requestbean;

/**
 * 店铺评价
 */
public class ShopCommentRequestBean {
    //星级1~5
    public String serviceLevel;
    //星级1~5
    public String cleanLevel;
    //星级1~5
    public String baseLevel;
    //备注
    public String comment;


    public String orderId;

    /**
     * Takes orderId first, then the service, clean and base levels, then the comment.
     */
    public ShopCommentRequestBean(String orderId, String serviceLevel, String cleanLevel, String baseLevel, String comment){
        this.orderId = orderId;
        this.serviceLevel = serviceLevel;
        this.cleanLevel = cleanLevel;
        this.baseLevel = baseLevel;
        this.comment = comment;
    }
}
