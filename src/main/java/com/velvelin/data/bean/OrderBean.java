/*
 * Serializable order record, so it can travel in an Intent or Bundle as an extra.
 */
package com.velvelin.data.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    public String orderId;
    public String carImgUrl;
    public String date;
    public String carName;
    public String carSndcap1;
    public String carSndcap2;
    public String carSndcap3;

    public String status;
    public String price;
    public String takeAddress;
    public String backAddress;
    public String startTime;
    public String endTime;

    public String betweeenTime;
    
    /**
     * Sets only the seven listing fields. status, price, the addresses, the start and end times
     * and betweeenTime stay null until assigned directly.
     */
    public OrderBean(String orderId, String carImgUrl, String date, String carName, String carSndcap1, String carSndcap2, String carSndcap3) {
        this.orderId = orderId;
        this.carImgUrl = carImgUrl;
        this.date = date;
        this.carName = carName;
        this.carSndcap1 = carSndcap1;
        this.carSndcap2 = carSndcap2;
        this.carSndcap3 = carSndcap3;
    }
}
