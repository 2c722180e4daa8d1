/*
 * Fields-only request body for deposits; every field starts null and is assigned directly by
 * callers.
 */
package com.velvelin.data.bean.requestbean;

public class DepositRequestBean {
    public String orderId;
    public String type;
    
    public String depositType;
    
    public String carDeposit;
    public String peccancyDeposit;
    public String peccancyDeposit2;
}
