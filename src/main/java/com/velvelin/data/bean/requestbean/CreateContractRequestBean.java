/*
 * Request body for an order id with type fixed at "0".
 */
package com.velvelin.data.bean.requestbean;

public class CreateContractRequestBean {
    public String orderId;
    public String type;
    
    public String position;
    public String signAddress;
    
    public String carNo;
    public String homeAddress;

    /**
     * position, signAddress, carNo and homeAddress stay null unless the caller assigns them
     * afterwards.
     */
    public CreateContractRequestBean(String orderId) {
        this.orderId = orderId;
        this.type = "0";
    }
}
