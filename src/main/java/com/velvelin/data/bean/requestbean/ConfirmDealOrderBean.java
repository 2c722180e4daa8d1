/*
 * Request body for a finance id, with confirmType always set to "0" here.
 */
package com.velvelin.data.bean.requestbean;

public class ConfirmDealOrderBean {
    public String financeId;
    public String confirmType;
    
    public ConfirmDealOrderBean(String financeId) {
        this.financeId = financeId;
        confirmType = "0";
    }
}
