/*
 * Request body for one car's long-rent setting: date range, price, enable flag and a car id list.
 */
package com.velvelin.data.bean.requestbean;

import java.util.ArrayList;
import java.util.List;

public class LongRentSettingRequestBean {
    public String startDate;
    public String endDate;
    public String price;
    public String enable;//true or false
    public List<CarIdListBean> carIdList;

    public LongRentSettingRequestBean(String carId, String startDate, String endDate, String price, boolean enable) {
        // The boolean is sent as the string "true" or "false".
        this.enable = enable ? "true" : "false";
        this.startDate = startDate;
        this.endDate = endDate;
        this.price = price;
        
        // Always a one-element list holding the given car id.
        carIdList = new ArrayList<>();
        carIdList.add(new CarIdListBean(carId));
    }

    /**
     * A separate nested class with the same single carId shape as the one in
     * ChangeCarShelvesStatusRequestBean.
     */
    public static class CarIdListBean {
        public String carId;

        public CarIdListBean(String carId) {
            this.carId = carId;
        }
    }
}
