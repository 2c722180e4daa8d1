/*
 * Request body with a plate number and start and end times, kept as strings in the order given.
 */
package com.velvelin.data.bean.requestbean;

public class CarTrajectoryRequestBean {
    public String platNo;
    public String startTime;
    public String endTime;
    
    public CarTrajectoryRequestBean(String platNo, String startTime, String endTime) {
        this.platNo = platNo;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
