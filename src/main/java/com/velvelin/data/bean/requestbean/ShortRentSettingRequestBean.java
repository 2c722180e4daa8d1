/*
 * Short-rent price setting for a date range; the cars it applies to are held as a list of
 * single-field carId wrappers.
 */
package com.velvelin.data.bean.requestbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存短租模式
 */
public class ShortRentSettingRequestBean {
    //起始时间
    public String startDate;
    //结束时间
    public String endDate;
    //日租价格
    public String price;
    //车辆ID
    public List<CarIdListBean> carIdList;

    /**
     * Leaves carIdList null, so any cars have to be added to that field afterwards.
     */
    public ShortRentSettingRequestBean(String startDate, String endDate, String price) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.price = price;
    }

    /**
     * Wraps the single carId in a new one-element list.
     */
    public ShortRentSettingRequestBean(String carId, String startDate, String endDate, String price) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.price = price;
        carIdList = new ArrayList<>();
        carIdList.add(new CarIdListBean(carId));
    }

    public static class CarIdListBean {
        public String carId;

        public CarIdListBean(String carId) {
            this.carId = carId;
        }
    }
}
